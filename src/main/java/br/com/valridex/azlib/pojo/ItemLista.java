package br.com.valridex.azlib.pojo;

import java.util.HashMap;

/**
 * Uma linha de Lista. É o próprio mapa que o adapter devolve: os valores ficam nas chaves "title",
 * "caption", "tag" e "extra" (e "cor" e "seta" para o desenho da linha), todos como texto.
 */
public class ItemLista extends HashMap<String, String> {

    /**
     * HashMap is Serializable, so a version id is declared.
     */
    private static final long serialVersionUID = 1L;

    public static final String TITULO = "title";
    public static final String DESCRICAO = "caption";
    public static final String TAG = "tag";
    public static final String EXTRA = "extra";
    public static final String COR = "cor";
    public static final String SETA = "seta";

    /**
     * @param cor  cor do título (ver Cores); 0 usa a cor padrão.
     * @param tag  número que a tela usa ao tocar na linha; 0 indica linha sem ação.
     * @param seta mostra a seta indicando que a linha abre algo.
     */
    public ItemLista(String titulo, String descricao, int cor, long tag, boolean seta) {
        // Every key is filled, so the adapter always finds all six. extra starts as "" rather than
        // null.
        setTitulo(titulo);
        setDescricao(descricao);
        setCor(cor);
        setTag(tag);
        setIsSeta(seta);
        setExtra("");
    }

    public void setTitulo(String titulo) {
        put(TITULO, titulo);
    }

    public void setDescricao(String descricao) {
        put(DESCRICAO, descricao);
    }

    public void setCor(int cor) {
        // Kept as decimal text. Cores.AZUL (0xFF1565C0) is negative as an int, so it is stored as
        // "-15374912"; readers must parse it back with Integer.parseInt.
        put(COR, String.valueOf(cor));
    }

    public void setTag(long tag) {
        // Tag 0 becomes "0", which marks a row with no action.
        put(TAG, String.valueOf(tag));
    }

    public void setIsSeta(boolean seta) {
        // Stored as "true" or "false".
        put(SETA, String.valueOf(seta));
    }

    public void setExtra(String extra) {
        put(EXTRA, extra);
    }
}
