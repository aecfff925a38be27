package br.com.valridex.azgestor.constant;

/**
 * Interface fields are implicitly static and final, so this flag is a compile-time constant for
 * all implementers.
 */
public interface ModuleConstants {
    /**
     * True for the standalone mode, false for the full module
     */
    boolean isStandalone = false;
}
