// Stand-in for the ad SDK's config provider: only passed to components.
package app.ads.network;

public class ConfigProvider {}
