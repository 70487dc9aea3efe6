package welsara;

@ForHost(
        host = 2
)
public class WelsaRaCommand2 extends YamlConfiguration2 {
    public WelsaRaCommand2(WelsaRaPlugin plugin) {
        super(plugin);
    }
}
