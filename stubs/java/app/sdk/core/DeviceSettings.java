// Stand-in for the ad SDK's device-settings reader: reads the platform settings it is asked for.
package app.sdk.core;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.ads.network.BoolEnum;

public class DeviceSettings {
  public int getPrimarySettingFlag(ContentResolver resolver) {
    return Settings.Global.getInt(resolver, Settings.Global.ADB_ENABLED, 0);
  }

  public int getSecondarySettingFlag(ContentResolver resolver) {
    return Settings.Global.getInt(resolver, Settings.Global.AIRPLANE_MODE_ON, 0);
  }

  /** ENUM_TRUE while the phone is roaming. */
  public BoolEnum getTelephonyState(Context context, TelephonyManager telephony) {
    return telephony != null && telephony.isNetworkRoaming() ? BoolEnum.ENUM_TRUE : BoolEnum.ENUM_FALSE;
  }
}
