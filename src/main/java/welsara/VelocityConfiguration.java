package welsara;

@ForHost(
        host = 2
)
public class VelocityConfiguration extends YamlConfiguration2 {
    public VelocityConfiguration(WelsaRaPlugin plugin) {
        super(plugin);
    }
}
