package br.com.valridex.azlib.utils;

/**
 * Cores (ARGB) dos títulos das linhas de Lista.
 */
public class Cores {

    /**
     * The alpha byte is FF, so the colors are opaque. As Java ints these values are negative.
     */
    public static final int PRETO = 0xFF000000;
    public static final int AZUL = 0xFF1565C0;
    public static final int ROXO = 0xFF6A1B9A;
    public static final int VERMELHO = 0xFFC62828;
    public static final int VERDE = 0xFF2E7D32;
    public static final int CINZA = 0xFF616161;
}
