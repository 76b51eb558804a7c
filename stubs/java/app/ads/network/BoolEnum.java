// Stand-in for the ad SDK's proto boolean enum.
package app.ads.network;

public enum BoolEnum { ENUM_FALSE, ENUM_TRUE }
