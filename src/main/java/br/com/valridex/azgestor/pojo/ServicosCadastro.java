/*
 * Holds one service record as plain fields that are set and read through accessors, with nothing
 * computed or checked between them. Every field starts at its Java default until set: 0 for
 * codigo, 0.0 for each double and null for the strings and dates. An unset amount therefore reads
 * the same as a real zero.
 */
package br.com.valridex.azgestor.pojo;

import java.util.Date;

/**
 * Cadastro de um serviço. Os indicadores "desconta" e "por porcentagem" ficam como texto
 * (ex.: "Sim"); as datas de vendas ficam null quando não informadas.
 */
public class ServicosCadastro {

    /**
     * Stays 0 until setCodigo runs, and no uniqueness is enforced here.
     */
    private int codigo;
    private double custoGeral;
    private double custoOperacional;
    /**
     * Kept as the text received. The class never turns it into a boolean, so any test on it is a
     * string comparison made by the caller.
     */
    private String custoOperacionalDesconta;
    private double custoProdutos;
    /**
     * Same text form as custoOperacionalDesconta, kept unchanged.
     */
    private String custoProdutosDesconta;
    /**
     * Both discount fields are plain doubles with no range check, so negative values are stored as
     * given and nothing compares them with the prices.
     */
    private double descontoMaximo;
    private double descontoPromocional;
    private String familia;
    private String nome;
    /**
     * This is a double, so fractional points are held as given.
     */
    private double pontos;
    private double precoCliente;
    private double precoProfissional;
    private double rateio;
    /**
     * A text flag stored beside rateio, in the same form as the desconta flags. This class does
     * not adjust rateio by it.
     */
    private String rateioPorPorcentagem;
    private String situacao;
    /**
     * The two dates are independent: either may be null, and nothing here compares one with the
     * other.
     */
    private Date vendasDataFinal;
    private Date vendasDataInicial;
    /**
     * Stored separately from the dates. Setting these does not check that a period is present.
     */
    private double vendasQuantidade;
    private double vendasValor;

    public int getCodigo() {
        return codigo;
    }

    public double getCustoGeral() {
        return custoGeral;
    }

    public double getCustoOperacional() {
        return custoOperacional;
    }

    public String getCustoOperacionalDesconta() {
        return custoOperacionalDesconta;
    }

    public double getCustoProdutos() {
        return custoProdutos;
    }

    public String getCustoProdutosDesconta() {
        return custoProdutosDesconta;
    }

    public double getDescontoMaximo() {
        return descontoMaximo;
    }

    public double getDescontoPromocional() {
        return descontoPromocional;
    }

    public String getFamilia() {
        return familia;
    }

    public String getNome() {
        return nome;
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

    public double getRateio() {
        return rateio;
    }

    public String getRateioPorPorcentagem() {
        return rateioPorPorcentagem;
    }

    public String getSituacao() {
        return situacao;
    }

    /**
     * Returns the stored Date object itself, so changing it alters this record.
     */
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

    public void setCustoOperacional(double custoOperacional) {
        this.custoOperacional = custoOperacional;
    }

    public void setCustoOperacionalDesconta(String custoOperacionalDesconta) {
        this.custoOperacionalDesconta = custoOperacionalDesconta;
    }

    public void setCustoProdutos(double custoProdutos) {
        this.custoProdutos = custoProdutos;
    }

    public void setCustoProdutosDesconta(String custoProdutosDesconta) {
        this.custoProdutosDesconta = custoProdutosDesconta;
    }

    public void setDescontoMaximo(double descontoMaximo) {
        this.descontoMaximo = descontoMaximo;
    }

    public void setDescontoPromocional(double descontoPromocional) {
        this.descontoPromocional = descontoPromocional;
    }

    public void setFamilia(String familia) {
        this.familia = familia;
    }

    public void setNome(String nome) {
        this.nome = nome;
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

    public void setRateio(double rateio) {
        this.rateio = rateio;
    }

    public void setRateioPorPorcentagem(String rateioPorPorcentagem) {
        this.rateioPorPorcentagem = rateioPorPorcentagem;
    }

    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }

    /**
     * Keeps the caller's Date object rather than a copy.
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
