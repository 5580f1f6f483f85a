package encoderconfig;

/**
 * Registers a set of encoders at once.
 */
public interface ConfigurationAction {
    void configure(Configurable<?> configurable);
}
