package br.com.valridex.azgestor.pojo;

/**
 * Campo oferecido na ordenação das telas de detalhes: a descrição mostrada ao usuário e o nome do
 * getter usado para ordenar (ex.: "getValor").
 */
public class CampoOrdenar {

    private String descricao;
    private String campo;

    public CampoOrdenar(String descricao, String campo) {
        this.descricao = descricao;
        this.campo = campo;
    }

    /**
     * Holds a getter name such as "getValor", not a field name, so it must match the getter
     * exactly.
     */
    public String getCampo() {
        return campo;
    }

    public String getDescricao() {
        return descricao;
    }
}
