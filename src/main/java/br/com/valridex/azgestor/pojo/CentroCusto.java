package br.com.valridex.azgestor.pojo;

/**
 * Centro de custo do plano de contas. O código fica como texto, como vem do servidor.
 */
public class CentroCusto {

    private String codigo;
    private String descricao;

    /**
     * Kept as text, so leading zeros or separators sent by the server are not lost.
     */
    public String getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
