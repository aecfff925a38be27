package br.com.valridex.azgestor.utils;

/**
 * Conversor do JSON do serviço de backup para registros de log de backup (BKPLog). Os chamadores
 * (BKPOnLine, ListaBkp, ListaScheduleBkp) apenas o constroem; nenhuma conversão é chamada.
 */
public class JsonToBkpLog {

    /**
     * The constructor does nothing, and the class keeps no state.
     */
    public JsonToBkpLog() {
    }
}
