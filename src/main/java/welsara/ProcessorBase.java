package welsara;

abstract class ProcessorBase extends Flushable {
    public abstract CommandSender2[] getSenders();

    public abstract int getMinArgs();

    public ProcessorBase(WelsaRaPlugin plugin) {
        super(plugin);
    }

}
