/*
 * Holds one record of sixteen fields, each behind a plain getter and setter, so other code fills
 * it field by field and reads it back. No method validates, converts or derives anything: whatever
 * a setter receives is exactly what the matching getter returns.
 */
package br.com.valridex.azgestor.pojo;

import java.util.Date;

public class PacotesCadastro {

    /**
     * An int that starts at 0, so a record whose code was never set cannot be told apart from one
     * whose code is 0.
     */
    private int codigo;
    /**
     * The numeric fields are doubles with no range check, so negative values, NaN and infinities
     * are stored as given.
     */
    private double custoGeral;
    private double descontoMaximo;
    private double descontoPromocional;
    private String familia;
    private String nome;
    private double pontos;
    private double precoCliente;
    private double precoProfissional;
    private double rateio;
    private String situacao;
    /**
     * validade is a double like the amounts, not a Date, so a fractional value such as 1.5 is kept
     * as is.
     */
    private double validade;
    /**
     * The two Date fields are independent, and nothing checks that vendasDataInicial comes before
     * vendasDataFinal.
     */
    private Date vendasDataFinal;
    private Date vendasDataInicial;
    private double vendasQuantidade;
    private double vendasValor;

    /**
     * Leaves every field at its Java default: 0 for codigo, 0.0 for the doubles and null for the
     * Strings and Dates, so getNome() returns null until setNome is called.
     */
    public PacotesCadastro() {
    }

    public int getCodigo() {
        return codigo;
    }

    public double getCustoGeral() {
        return custoGeral;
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

    public String getSituacao() {
        return situacao;
    }

    public double getValidade() {
        return validade;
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

    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }

    public void setValidade(double validade) {
        this.validade = validade;
    }

    /**
     * Keeps the caller's Date reference without copying it, so later changes to that Date object
     * show up here, and getVendasDataFinal returns the same object.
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
