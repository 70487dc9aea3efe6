/*
 * Velocity's configuration type; all its behaviour comes from ProxyConfiguration.
 */
package welsara;

@ForHost(
        host = 2
)
public class VelocityConfiguration extends ProxyConfiguration {
    public VelocityConfiguration(WelsaRaPlugin plugin) {
        super(plugin);
    }
}
