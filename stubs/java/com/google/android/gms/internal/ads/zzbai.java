// Stand-in for the ad SDK's ad config class (obfuscated name): only passed through.
package com.google.android.gms.internal.ads;

public class zzbai {}
