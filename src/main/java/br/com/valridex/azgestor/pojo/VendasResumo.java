/*
 * Holds a sales summary as ten independent double fields that are set and read through accessors.
 * Nothing is computed or checked, and each field starts at 0.0 until set, so an unset total cannot
 * be told apart from a real zero.
 */
package br.com.valridex.azgestor.pojo;

/**
 * Resumo de vendas do período. Quantidades e valores são doubles.
 */
public class VendasResumo {

    /**
     * Each quantity and valor pair (pacotes, produtos, servicos, vendas) is stored separately. The
     * class does not tie the vendas pair to the sum of the other three.
     */
    private double pacotesQuantidade;
    private double pacotesValor;
    private double produtosQuantidade;
    private double produtosValor;
    private double servicosQuantidade;
    private double servicosValor;
    /**
     * Unlike the others, this quantity has no matching valor field.
     */
    private double sessoesPacotesQuantidade;
    /**
     * Stored as received, not derived. For example, setting vendasValor to 300.0 and
     * vendasQuantidade to 3.0 leaves ticketMedio at 0.0 unless setTicketMedio is also called.
     */
    private double ticketMedio;
    private double vendasQuantidade;
    private double vendasValor;

    public double getPacotesQuantidade() {
        return pacotesQuantidade;
    }

    public double getPacotesValor() {
        return pacotesValor;
    }

    public double getProdutosQuantidade() {
        return produtosQuantidade;
    }

    public double getProdutosValor() {
        return produtosValor;
    }

    public double getServicosQuantidade() {
        return servicosQuantidade;
    }

    public double getServicosValor() {
        return servicosValor;
    }

    public double getSessoesPacotesQuantidade() {
        return sessoesPacotesQuantidade;
    }

    public double getTicketMedio() {
        return ticketMedio;
    }

    public double getVendasQuantidade() {
        return vendasQuantidade;
    }

    public double getVendasValor() {
        return vendasValor;
    }

    public void setPacotesQuantidade(double pacotesQuantidade) {
        this.pacotesQuantidade = pacotesQuantidade;
    }

    public void setPacotesValor(double pacotesValor) {
        this.pacotesValor = pacotesValor;
    }

    public void setProdutosQuantidade(double produtosQuantidade) {
        this.produtosQuantidade = produtosQuantidade;
    }

    public void setProdutosValor(double produtosValor) {
        this.produtosValor = produtosValor;
    }

    public void setServicosQuantidade(double servicosQuantidade) {
        this.servicosQuantidade = servicosQuantidade;
    }

    public void setServicosValor(double servicosValor) {
        this.servicosValor = servicosValor;
    }

    public void setSessoesPacotesQuantidade(double sessoesPacotesQuantidade) {
        this.sessoesPacotesQuantidade = sessoesPacotesQuantidade;
    }

    /**
     * Setting it does not change vendasValor or vendasQuantidade either.
     */
    public void setTicketMedio(double ticketMedio) {
        this.ticketMedio = ticketMedio;
    }

    public void setVendasQuantidade(double vendasQuantidade) {
        this.vendasQuantidade = vendasQuantidade;
    }

    public void setVendasValor(double vendasValor) {
        this.vendasValor = vendasValor;
    }
}
