package br.com.valridex.azlib.utils;

/**
 * Mensagens usadas por mais de uma tela.
 */
public class MensagensCentralizadas {

    /**
     * Screens share this exact text, so change it here only.
     */
    public static final String msg_seminternet = "Sem conexão com a internet. Verifique a conexão e tente novamente.";
}
