/*
 * Turns a bundle of request data into a serialized ad request proto. parseAdTypes and
 * parseConnectivity convert bundle entries into format and network values, and buildRequest
 * combines them with device settings, timer values and the wall clock into one AdRequest.
 * parseConnectivity also stores a no-active-network flag on the instance, which buildRequest reads
 * later. The order matters: parseConnectivity must run before buildRequest on the same instance.
 */
package app.ads.network;

import android.content.ContentResolver;
import android.content.Context;
import android.net.NetworkInfo.DetailedState;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import app.ads.network.AdFormatProtos.AdFormatType;
import app.ads.network.AdRequestProtos.AdRequest;
import app.ads.network.AdRequestProtos.ConnectivityState;
import app.common.util.WallClock;
import app.sdk.core.AdServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Encapsulates all the work needed to build an ad request proto.
 */
public final class AdRequestBuilder {
  /**
   * Obtained once from the context in the constructor, then passed to the device settings when the
   * telephony state is read.
   */
  public final TelephonyManager telephonyManager;
  /**
   * Written only by parseConnectivity and read by buildRequest; it stays null until
   * parseConnectivity has run on this instance.
   */
  public BoolEnum noActiveNetwork;
  public final Context context;
  public final ObservableFuture<Bundle> bundleFuture;
  public final RequestTimer timeSource;
  public final SignalsProvider signalsProvider;

  /**
   * Map between DetailedState of NetworkInfo and the ConnectivityState enum.
   */
  public static final SparseArray<ConnectivityState> stateMap = new SparseArray<>();
  static {
    // Keys are enum ordinals, so lookups must pass DetailedState.ordinal(). Several detailed
    // states collapse onto one value; for example, AUTHENTICATING and OBTAINING_IPADDR both map to
    // CONNECTING.
    stateMap.put(DetailedState.CONNECTED.ordinal(), ConnectivityState.CONNECTED);
    stateMap.put(DetailedState.AUTHENTICATING.ordinal(), ConnectivityState.CONNECTING);
    stateMap.put(DetailedState.CONNECTING.ordinal(), ConnectivityState.CONNECTING);
    stateMap.put(DetailedState.OBTAINING_IPADDR.ordinal(), ConnectivityState.CONNECTING);
    stateMap.put(DetailedState.DISCONNECTING.ordinal(), ConnectivityState.DISCONNECTING);
    stateMap.put(DetailedState.BLOCKED.ordinal(), ConnectivityState.DISCONNECTED);
    stateMap.put(DetailedState.DISCONNECTED.ordinal(), ConnectivityState.DISCONNECTED);
    stateMap.put(DetailedState.FAILED.ordinal(), ConnectivityState.DISCONNECTED);
    stateMap.put(DetailedState.IDLE.ordinal(), ConnectivityState.DISCONNECTED);
    stateMap.put(DetailedState.SCANNING.ordinal(), ConnectivityState.DISCONNECTED);
    stateMap.put(DetailedState.SUSPENDED.ordinal(), ConnectivityState.SUSPENDED);

    // CAPTIVE_PORTAL_CHECK is mapped only on JELLY_BEAN_MR1 and later. On older releases its
    // ordinal has no entry.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      stateMap.put(DetailedState.CAPTIVE_PORTAL_CHECK.ordinal(), ConnectivityState.CONNECTING);
    }
    stateMap.put(DetailedState.VERIFYING_POOR_LINK.ordinal(), ConnectivityState.CONNECTING);
  }

  /**
   * Reads the requested ad formats from the "ad_types" entry of the bundle.
   */
  public static ArrayList<AdFormatType> parseAdTypes(Bundle bundle) {
    // Only a List or a String[] is accepted; any other type, or a missing key, leaves source null
    // and the result empty.
    Object value = bundle.get("ad_types");
    List<?> source = null;
    if (value instanceof List) {
      source = (List<?>) value;
    } else if (value instanceof String[]) {
      source = Arrays.asList((String[]) value);
    }
    List<String> names;
    if (source == null) {
      names = Collections.emptyList();
    } else {
      List<String> strings = new ArrayList<>(source.size());
      // Non-String elements are skipped without error, so ["banner", 7] yields a single name.
      for (Object item : source) {
        if (item instanceof String) {
          strings.add((String) item);
        }
      }
      names = Collections.unmodifiableList(strings);
    }
    ArrayList<AdFormatType> adTypes = new ArrayList<>();
    for (String name : names) {
      // Unknown names are kept as AD_FORMAT_TYPE_UNSPECIFIED rather than dropped, and duplicates
      // stay. For example, ["banner", "video", "banner"] gives BANNER, AD_FORMAT_TYPE_UNSPECIFIED,
      // BANNER.
      switch (name) {
        case "banner":
          adTypes.add(AdFormatType.BANNER);
          break;
        case "interstitial":
          adTypes.add(AdFormatType.INTERSTITIAL);
          break;
        case "native":
          adTypes.add(AdFormatType.NATIVE_APP_INSTALL);
          break;
        case "rewarded":
          adTypes.add(AdFormatType.REWARD_BASED_VIDEO_AD);
          break;
        default:
          adTypes.add(AdFormatType.AD_FORMAT_TYPE_UNSPECIFIED);
          break;
      }
    }
    return adTypes;
  }

  public AdRequestBuilder(Context context,
                   ObservableFuture<Bundle>
                       bundleFuture,

                   RequestTimer timeSource,
                   SignalsProvider signalsProvider) {
    this.context = context;
    this.bundleFuture = bundleFuture;
    this.timeSource = timeSource;
    this.signalsProvider = signalsProvider;

    telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }

  /**
   * Fills a new AdRequest from the arguments, device settings, timer and clock, then returns its
   * bytes. ensureMutable is called before every write, and each write goes through
   * builder.message.
   */
  public final byte[] buildRequest(boolean cookieOptOut, ArrayList<AdFormatType> adTypes,
      NetworkInfoProto connectivity, ConnectivityState connectivityState) {
    ProtoMessage.Builder adRequestBuilder =
        (AdRequest.Builder) AdRequest.defaultInstance.dispatch(5, null, null);

    adRequestBuilder.ensureMutable();
    AdRequest request = (AdRequest) adRequestBuilder.message;
    List formats = request.adFormats;
    // An immutable format list is replaced by a mutable copy before values are appended.
    if (!((ProtoListBase) formats).isMutable) {
      int size = formats.size();
      // An empty list gets room for 10 entries; otherwise the capacity doubles, so a list of 3 is
      // copied with capacity 6.
      int capacity = size == 0 ? 10 : size << 1;
      request.adFormats = ((ProtoIntList) formats).mutableCopyWithCapacity(capacity);
    }
    // Formats are appended by their enum number at index count, which keeps the caller's order and
    // any duplicates.
    for (AdFormatType adType : adTypes) {
      IntValueList values = request.adFormats;
      int number = adType.getNumber();
      ProtoIntList intList = (ProtoIntList) values;
      intList.addInt(intList.count, number);
    }

    ContentResolver contentResolver = context.getContentResolver();
    int secondarySetting =
        AdServices.instance.deviceSettings.getSecondarySettingFlag(contentResolver);
    // Any nonzero setting flag becomes ENUM_TRUE and 0 becomes ENUM_FALSE; the primary flag
    // further down is converted the same way.
    BoolEnum secondaryState = toBooleanEnum(secondarySetting != 0);
    adRequestBuilder.ensureMutable();
    AdRequest.setSecondarySetting((AdRequest) adRequestBuilder.message, secondaryState);

    BoolEnum telephonyState =
        AdServices.instance.deviceSettings.getTelephonyState(context, telephonyManager);
    adRequestBuilder.ensureMutable();
    AdRequest.setTelephonyState((AdRequest) adRequestBuilder.message, telephonyState);

    long stateChangeTime = timeSource.getStateChangeTime();
    adRequestBuilder.ensureMutable();
    AdRequest stateChangeRequest = (AdRequest) adRequestBuilder.message;
    // Each of the three timer values is stored straight into the message, with a bit OR'd into
    // presenceBits in the same step.
    stateChangeRequest.presenceBits |= 4;
    stateChangeRequest.stateChangeTime = stateChangeTime;

    long collectionTime = timeSource.getCollectionTime();
    adRequestBuilder.ensureMutable();
    AdRequest collectionRequest = (AdRequest) adRequestBuilder.message;
    collectionRequest.presenceBits |= 8;
    collectionRequest.collectionTime = collectionTime;

    int loadIteration = timeSource.getLoadIteration();
    adRequestBuilder.ensureMutable();
    AdRequest iterationRequest = (AdRequest) adRequestBuilder.message;
    iterationRequest.presenceBits |= 0x100;
    iterationRequest.loadIteration = loadIteration;

    adRequestBuilder.ensureMutable();
    AdRequest.setConnectivityState((AdRequest) adRequestBuilder.message, connectivityState);
    adRequestBuilder.ensureMutable();
    AdRequest.setNetworkInfo((AdRequest) adRequestBuilder.message, connectivity);

    // Reads the value left by the last parseConnectivity call; before that call it is still null.
    BoolEnum noNetwork = this.noActiveNetwork;
    adRequestBuilder.ensureMutable();
    AdRequest.setNoActiveNetwork((AdRequest) adRequestBuilder.message, noNetwork);

    BoolEnum cookieOptOutState = toBooleanEnum(cookieOptOut);
    adRequestBuilder.ensureMutable();
    AdRequest.setCookieOptOut((AdRequest) adRequestBuilder.message, cookieOptOutState);

    // The request time comes from the shared clock, not from timeSource, so it can differ from the
    // timer values above.
    long requestTime = ((WallClock) AdServices.instance.clock).currentTimeMillis();
    adRequestBuilder.ensureMutable();
    AdRequest timedRequest = (AdRequest) adRequestBuilder.message;
    timedRequest.presenceBits |= 1;
    timedRequest.requestTime = requestTime;

    ContentResolver settingsResolver = context.getContentResolver();
    BoolEnum primaryState = toBooleanEnum(
        AdServices.instance.deviceSettings.getPrimarySettingFlag(settingsResolver) != 0);
    adRequestBuilder.ensureMutable();
    AdRequest.setPrimarySetting((AdRequest) adRequestBuilder.message, primaryState);

    return ((AdRequest) adRequestBuilder.build()).toByteArray();
  }

  /**
   * Builds the network info proto from the "cnt" and "gnt" entries of the bundle.
   */
  public final NetworkInfoProto parseConnectivity(Bundle bundle) {
    NetworkInfoProto.Builder builder =
        (NetworkInfoProto.Builder) NetworkInfoProto.defaultInstance.dispatch(5, null, null);
    // A missing "cnt" defaults to -2, which ends up as NETWORKTYPE_UNSPECIFIED. A missing "gnt"
    // defaults to 0, which gives CELLULAR_NETWORK_TYPE_UNSPECIFIED.
    int networkType = bundle.getInt("cnt", -2);
    int cellularType = bundle.getInt("gnt", 0);
    // Only -1 marks no active network; in that case neither the network type nor the cellular type
    // is set on the proto.
    if (networkType == -1) {
      noActiveNetwork = BoolEnum.ENUM_TRUE;
    } else {
      noActiveNetwork = BoolEnum.ENUM_FALSE;
      // 0 maps to CELL and 1 to WIFI. Any other value, such as 7 or the default -2, maps to
      // NETWORKTYPE_UNSPECIFIED.
      builder.setNetworkType(networkType != 0
          ? networkType != 1
              ? NetworkInfoProto.NetworkType.NETWORKTYPE_UNSPECIFIED
              : NetworkInfoProto.NetworkType.WIFI
          : NetworkInfoProto.NetworkType.CELL);
      NetworkInfoProto.CellularNetworkType cellularNetworkType;
      // The cellular type is set even when the network type is WIFI. For example, 13 gives LTE, 3
      // gives THREE_G, 16 gives TWO_G, and 0 or 18 gives unspecified.
      switch (cellularType) {
        case 1:
        case 2:
        case 4:
        case 7:
        case 11:
        case 16:
          cellularNetworkType = NetworkInfoProto.CellularNetworkType.TWO_G;
          break;
        case 3:
        case 5:
        case 6:
        case 8:
        case 9:
        case 10:
        case 12:
        case 14:
        case 15:
        case 17:
          cellularNetworkType = NetworkInfoProto.CellularNetworkType.THREE_G;
          break;
        case 13:
          cellularNetworkType = NetworkInfoProto.CellularNetworkType.LTE;
          break;
        default:
          cellularNetworkType = NetworkInfoProto.CellularNetworkType.CELLULAR_NETWORK_TYPE_UNSPECIFIED;
          break;
      }
      builder.ensureMutable();
      NetworkInfoProto.setCellularNetworkType((NetworkInfoProto) builder.message, cellularNetworkType);
    }
    return (NetworkInfoProto) builder.build();
  }

  public static BoolEnum toBooleanEnum(boolean b) {
    return b ? BoolEnum.ENUM_TRUE : BoolEnum.ENUM_FALSE;
  }

  /**
   * Static form that delegates to buildRequest on the given instance, so that instance must also
   * have run parseConnectivity first.
   */
  public static byte[] serializeRequest(AdRequestBuilder requestBuilder, boolean cookieOptOut,
      ArrayList adTypes, NetworkInfoProto connectivity, ConnectivityState connectivityState) {
    return requestBuilder.buildRequest(cookieOptOut, adTypes, connectivity, connectivityState);
  }
}
