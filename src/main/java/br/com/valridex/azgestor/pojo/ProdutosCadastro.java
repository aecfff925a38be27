/*
 * Holds one record of twenty-three fields behind plain getters and setters. Compared with
 * PacotesCadastro it has no validade, but adds cost, stock, manufacturer and flag fields. Every
 * accessor reads or writes a single field with no checks and no computation between fields.
 */
package br.com.valridex.azgestor.pojo;

import java.util.Date;

public class ProdutosCadastro {
    private int codigo;
    private double custoGeral;
    /**
     * custoGeral, custoMedio and custoPrecoDeCompra are stored separately and none is computed
     * from another, so changing custoPrecoDeCompra leaves custoMedio as it was.
     */
    private double custoMedio;
    private double custoPrecoDeCompra;
    private double descontoMaximo;
    private double descontoPromocional;
    private String fabricante;
    private String familia;
    /**
     * insumo, permiteEstoqueNegativo and somenteUsoInterno are Strings, not booleans, so any text
     * is accepted and callers must agree on the values they compare against; null means the field
     * was never set.
     */
    private String insumo;
    private String nome;
    private String permiteEstoqueNegativo;
    private double pontos;
    private double precoCliente;
    private double precoProfissional;
    /**
     * quantidadeEstoque is never compared with quantidadeMinima in this class. A stock of 2.0 with
     * a minimum of 5.0 is stored with no flag or error, and a negative stock such as -3.0 is
     * accepted whatever permiteEstoqueNegativo holds.
     */
    private double quantidadeEstoque;
    private double quantidadeMinima;
    private double rateio;
    private String situacao;
    private String somenteUsoInterno;
    private Date vendasDataFinal;
    private Date vendasDataInicial;
    private double vendasQuantidade;
    private double vendasValor;

    /**
     * Leaves codigo at 0, every double at 0.0 and every String and Date at null until the matching
     * setter runs.
     */
    public ProdutosCadastro() {
    }

    public int getCodigo() {
        return codigo;
    }

    public double getCustoGeral() {
        return custoGeral;
    }

    public double getCustoMedio() {
        return custoMedio;
    }

    public double getCustoPrecoDeCompra() {
        return custoPrecoDeCompra;
    }

    public double getDescontoMaximo() {
        return descontoMaximo;
    }

    public double getDescontoPromocional() {
        return descontoPromocional;
    }

    public String getFabricante() {
        return fabricante;
    }

    public String getFamilia() {
        return familia;
    }

    public String getInsumo() {
        return insumo;
    }

    public String getNome() {
        return nome;
    }

    public String getPermiteEstoqueNegativo() {
        return permiteEstoqueNegativo;
    }

    public double getPontos() {
        return pontos;
    }

    public double getPrecoCliente() {
        return precoCliente;
    }

    public double getPrecoProfissional() {
        return precoProfissional;
    }

    public double getQuantidadeEstoque() {
        return quantidadeEstoque;
    }

    public double getQuantidadeMinima() {
        return quantidadeMinima;
    }

    public double getRateio() {
        return rateio;
    }

    public String getSituacao() {
        return situacao;
    }

    public String getSomenteUsoInterno() {
        return somenteUsoInterno;
    }

    public Date getVendasDataFinal() {
        return vendasDataFinal;
    }

    public Date getVendasDataInicial() {
        return vendasDataInicial;
    }

    public double getVendasQuantidade() {
        return vendasQuantidade;
    }

    public double getVendasValor() {
        return vendasValor;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public void setCustoGeral(double custoGeral) {
        this.custoGeral = custoGeral;
    }

    public void setCustoMedio(double custoMedio) {
        this.custoMedio = custoMedio;
    }

    public void setCustoPrecoDeCompra(double custoPrecoDeCompra) {
        this.custoPrecoDeCompra = custoPrecoDeCompra;
    }

    public void setDescontoMaximo(double descontoMaximo) {
        this.descontoMaximo = descontoMaximo;
    }

    public void setDescontoPromocional(double descontoPromocional) {
        this.descontoPromocional = descontoPromocional;
    }

    public void setFabricante(String fabricante) {
        this.fabricante = fabricante;
    }

    public void setFamilia(String familia) {
        this.familia = familia;
    }

    public void setInsumo(String insumo) {
        this.insumo = insumo;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setPermiteEstoqueNegativo(String permiteEstoqueNegativo) {
        this.permiteEstoqueNegativo = permiteEstoqueNegativo;
    }

    public void setPontos(double pontos) {
        this.pontos = pontos;
    }

    public void setPrecoCliente(double precoCliente) {
        this.precoCliente = precoCliente;
    }

    public void setPrecoProfissional(double precoProfissional) {
        this.precoProfissional = precoProfissional;
    }

    /**
     * Replaces the stored quantity rather than adding to it, so movements must be worked out by
     * the caller: with 10.0 stored, taking out 3 means calling setQuantidadeEstoque(7.0).
     */
    public void setQuantidadeEstoque(double quantidadeEstoque) {
        this.quantidadeEstoque = quantidadeEstoque;
    }

    public void setQuantidadeMinima(double quantidadeMinima) {
        this.quantidadeMinima = quantidadeMinima;
    }

    public void setRateio(double rateio) {
        this.rateio = rateio;
    }

    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }

    public void setSomenteUsoInterno(String somenteUsoInterno) {
        this.somenteUsoInterno = somenteUsoInterno;
    }

    /**
     * Keeps the given Date reference without a copy, so mutating that object elsewhere changes
     * what getVendasDataFinal returns.
     */
    public void setVendasDataFinal(Date vendasDataFinal) {
        this.vendasDataFinal = vendasDataFinal;
    }

    public void setVendasDataInicial(Date vendasDataInicial) {
        this.vendasDataInicial = vendasDataInicial;
    }

    public void setVendasQuantidade(double vendasQuantidade) {
        this.vendasQuantidade = vendasQuantidade;
    }

    public void setVendasValor(double vendasValor) {
        this.vendasValor = vendasValor;
    }
}
