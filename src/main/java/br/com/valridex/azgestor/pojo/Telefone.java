package br.com.valridex.azgestor.pojo;

/**
 * Telefone de um cliente ou profissional: número e local, ambos como texto.
 */
public class Telefone {

    private String local;
    /**
     * The number is text, so spaces, dashes or a leading zero are kept as received.
     */
    private String numero;

    public String getLocal() {
        return local;
    }

    public String getNumero() {
        return numero;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }
}
