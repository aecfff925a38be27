/*
 * Holds one record of thirty fields: identity and contact Strings, entry and exit Dates, a
 * Telefone list, and groups of contaCorrente, rateio and vendas amounts. Unlike the other cadastro
 * classes it declares no constructor, so Java's implicit no-argument one leaves every field at its
 * default. Each accessor reads or writes one field, and no group total is computed from its parts.
 */
package br.com.valridex.azgestor.pojo;

import java.util.Date;
import java.util.List;

public class ProfissionaisCadastro {

    private String anotacoes;
    private String apelido;
    private int codigo;
    /**
     * The four contaCorrente values are independent. Setting bonus to 100.0 and debitos to 30.0
     * leaves contaCorrenteSaldo at 0.0 until setContaCorrenteSaldo is called.
     */
    private double contaCorrenteBonus;
    private double contaCorrenteDebitos;
    private double contaCorrenteSaldo;
    private double contaCorrenteVales;
    /**
     * dataSaida is not checked against dataEntrada, and either one may stay null.
     */
    private Date dataEntrada;
    private Date dataSaida;
    private String email;
    private String endereco;
    private String funcaoPrincipal;
    private String grupoHabilidades;
    private String grupoRateio;
    private String nome;
    /**
     * The four rateio amounts are stored separately. rateioLiberado 60.0 and rateioBloqueado 40.0
     * do not make rateioTotal 100.0, and nothing recomputes rateioLiquido.
     */
    private double rateioBloqueado;
    private double rateioLiberado;
    private double rateioLiquido;
    private double rateioTotal;
    private String situacao;
    /**
     * Null until setTelefones is called, so callers that iterate getTelefones() must tell an unset
     * list apart from an empty one.
     */
    private List<Telefone> telefones;
    /**
     * vendasInicio and vendasFinal are independent Dates whose order is not checked.
     */
    private Date vendasFinal;
    private Date vendasInicio;
    private double vendasPacotesQuantidade;
    private double vendasPacotesValor;
    private double vendasProdutosQuantidade;
    private double vendasProdutosValor;
    private double vendasServicosQuantidade;
    private double vendasServicosValor;
    /**
     * Not the sum of the three vendas*Valor fields. With pacotes 10.0, produtos 20.0 and servicos
     * 30.0 set, it still reads 0.0 unless setVendasTotalValor(60.0) is called.
     */
    private double vendasTotalValor;

    public String getAnotacoes() {
        return anotacoes;
    }

    public String getApelido() {
        return apelido;
    }

    public int getCodigo() {
        return codigo;
    }

    public double getContaCorrenteBonus() {
        return contaCorrenteBonus;
    }

    public double getContaCorrenteDebitos() {
        return contaCorrenteDebitos;
    }

    public double getContaCorrenteSaldo() {
        return contaCorrenteSaldo;
    }

    public double getContaCorrenteVales() {
        return contaCorrenteVales;
    }

    public Date getDataEntrada() {
        return dataEntrada;
    }

    public Date getDataSaida() {
        return dataSaida;
    }

    public String getEmail() {
        return email;
    }

    public String getEndereco() {
        return endereco;
    }

    public String getFuncaoPrincipal() {
        return funcaoPrincipal;
    }

    public String getGrupoHabilidades() {
        return grupoHabilidades;
    }

    public String getGrupoRateio() {
        return grupoRateio;
    }

    public String getNome() {
        return nome;
    }

    public double getRateioBloqueado() {
        return rateioBloqueado;
    }

    public double getRateioLiberado() {
        return rateioLiberado;
    }

    public double getRateioLiquido() {
        return rateioLiquido;
    }

    public double getRateioTotal() {
        return rateioTotal;
    }

    public String getSituacao() {
        return situacao;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this record's list.
     */
    public List<Telefone> getTelefones() {
        return telefones;
    }

    public Date getVendasFinal() {
        return vendasFinal;
    }

    public Date getVendasInicio() {
        return vendasInicio;
    }

    public double getVendasPacotesQuantidade() {
        return vendasPacotesQuantidade;
    }

    public double getVendasPacotesValor() {
        return vendasPacotesValor;
    }

    public double getVendasProdutosQuantidade() {
        return vendasProdutosQuantidade;
    }

    public double getVendasProdutosValor() {
        return vendasProdutosValor;
    }

    public double getVendasServicosQuantidade() {
        return vendasServicosQuantidade;
    }

    public double getVendasServicosValor() {
        return vendasServicosValor;
    }

    public double getVendasTotalValor() {
        return vendasTotalValor;
    }

    public void setAnotacoes(String anotacoes) {
        this.anotacoes = anotacoes;
    }

    public void setApelido(String apelido) {
        this.apelido = apelido;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public void setContaCorrenteBonus(double contaCorrenteBonus) {
        this.contaCorrenteBonus = contaCorrenteBonus;
    }

    public void setContaCorrenteDebitos(double contaCorrenteDebitos) {
        this.contaCorrenteDebitos = contaCorrenteDebitos;
    }

    public void setContaCorrenteSaldo(double contaCorrenteSaldo) {
        this.contaCorrenteSaldo = contaCorrenteSaldo;
    }

    public void setContaCorrenteVales(double contaCorrenteVales) {
        this.contaCorrenteVales = contaCorrenteVales;
    }

    public void setDataEntrada(Date dataEntrada) {
        this.dataEntrada = dataEntrada;
    }

    public void setDataSaida(Date dataSaida) {
        this.dataSaida = dataSaida;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public void setFuncaoPrincipal(String funcaoPrincipal) {
        this.funcaoPrincipal = funcaoPrincipal;
    }

    public void setGrupoHabilidades(String grupoHabilidades) {
        this.grupoHabilidades = grupoHabilidades;
    }

    public void setGrupoRateio(String grupoRateio) {
        this.grupoRateio = grupoRateio;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setRateioBloqueado(double rateioBloqueado) {
        this.rateioBloqueado = rateioBloqueado;
    }

    public void setRateioLiberado(double rateioLiberado) {
        this.rateioLiberado = rateioLiberado;
    }

    public void setRateioLiquido(double rateioLiquido) {
        this.rateioLiquido = rateioLiquido;
    }

    public void setRateioTotal(double rateioTotal) {
        this.rateioTotal = rateioTotal;
    }

    public void setSituacao(String situacao) {
        this.situacao = situacao;
    }

    /**
     * Keeps the caller's list reference without copying it; passing null returns the field to its
     * unset state.
     */
    public void setTelefones(List<Telefone> telefones) {
        this.telefones = telefones;
    }

    public void setVendasFinal(Date vendasFinal) {
        this.vendasFinal = vendasFinal;
    }

    public void setVendasInicio(Date vendasInicio) {
        this.vendasInicio = vendasInicio;
    }

    public void setVendasPacotesQuantidade(double vendasPacotesQuantidade) {
        this.vendasPacotesQuantidade = vendasPacotesQuantidade;
    }

    public void setVendasPacotesValor(double vendasPacotesValor) {
        this.vendasPacotesValor = vendasPacotesValor;
    }

    public void setVendasProdutosQuantidade(double vendasProdutosQuantidade) {
        this.vendasProdutosQuantidade = vendasProdutosQuantidade;
    }

    public void setVendasProdutosValor(double vendasProdutosValor) {
        this.vendasProdutosValor = vendasProdutosValor;
    }

    public void setVendasServicosQuantidade(double vendasServicosQuantidade) {
        this.vendasServicosQuantidade = vendasServicosQuantidade;
    }

    public void setVendasServicosValor(double vendasServicosValor) {
        this.vendasServicosValor = vendasServicosValor;
    }

    public void setVendasTotalValor(double vendasTotalValor) {
        this.vendasTotalValor = vendasTotalValor;
    }


}
