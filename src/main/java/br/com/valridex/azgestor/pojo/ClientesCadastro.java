/*
 * Mutable holder for one client's profile and activity figures, including contact data, visit
 * dates, balances, per-category quantity and value pairs, and a list of phones. It has only
 * getters and setters. No figure is derived from another, and object fields start as null and
 * numbers as 0, so callers read back exactly what was last set.
 */
package br.com.valridex.azgestor.pojo;

import java.util.Date;
import java.util.List;

public class ClientesCadastro {
	
	private String anotacoes;
	/**
	 * Defaults to 0 until set.
	 */
	private int codigo;
	private double creditos;
	/**
	 * Both visit dates are null until set, and each setter keeps the Date reference passed in, so
	 * later changes to that object show through the getters.
	 */
	private Date dataPrimeiraVisita;
	private Date dataUltimaVisita;
	private double divida;
	private String email;
	private String endereco;
	private String nome;
	/**
	 * Packages, products, services and sales each have a quantity and a value; quantities are
	 * doubles, so they accept fractions and callers must convert for whole counts.
	 */
	private double pacotesQuantidade;
	private double pacotesValor;
	private double pontos;
	private double produtosQuantidade;
	private double produtosValor;
	private String profissionalPreferencial;
	private double servicosQuantidade;
	private double servicosValor;
	private double sessoesPacotesQuantidade;
	/**
	 * Status is free text; no allowed values are checked here.
	 */
	private String situacao;
	/**
	 * Unlike the lists in GraficoLista, this list is not created by the class and stays null until
	 * setTelefones is called, so callers must check for null before iterating.
	 */
	private List<Telefone> telefones;
	/**
	 * Stored as given; nothing here computes it from vendasValor and vendasQuantidade, so changing
	 * the sales figures leaves this value as it was.
	 */
	private double ticketMedio;
	private double vendasQuantidade;
	private double vendasValor;
	
	public String getAnotacoes() {
		return anotacoes;
	}
	
	public int getCodigo() {
		return codigo;
	}
	
	public double getCreditos() {
		return creditos;
	}
	
	public Date getDataPrimeiraVisita() {
		return dataPrimeiraVisita;
	}
	public Date getDataUltimaVisita() {
		return dataUltimaVisita;
	}
	public double getDivida() {
		return divida;
	}
	public String getEmail() {
		return email;
	}
	public String getEndereco() {
		return endereco;
	}
	public String getNome() {
		return nome;
	}
	public double getPacotesQuantidade() {
		return pacotesQuantidade;
	}
	public double getPacotesValor() {
		return pacotesValor;
	}
	public double getPontos() {
		return pontos;
	}
	public double getProdutosQuantidade() {
		return produtosQuantidade;
	}
	public double getProdutosValor() {
		return produtosValor;
	}
	public String getProfissionalPreferencial() {
		return profissionalPreferencial;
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
	public String getSituacao() {
		return situacao;
	}
	/**
	 * Returns the stored list itself, so adding or removing phones through the result changes this
	 * object's list.
	 */
	public List<Telefone> getTelefones() {
		return telefones;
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
	public void setAnotacoes(String anotacoes) {
		this.anotacoes = anotacoes;
	}
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	public void setCreditos(double creditos) {
		this.creditos = creditos;
	}
	public void setDataPrimeiraVisita(Date dataPrimeiraVisita) {
		this.dataPrimeiraVisita = dataPrimeiraVisita;
	}
	public void setDataUltimaVisita(Date dataUltimaVisita) {
		this.dataUltimaVisita = dataUltimaVisita;
	}
	public void setDivida(double divida) {
		this.divida = divida;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public void setPacotesQuantidade(double pacotesQuantidade) {
		this.pacotesQuantidade = pacotesQuantidade;
	}
	public void setPacotesValor(double pacotesValor) {
		this.pacotesValor = pacotesValor;
	}
	public void setPontos(double pontos) {
		this.pontos = pontos;
	}
	public void setProdutosQuantidade(double produtosQuantidade) {
		this.produtosQuantidade = produtosQuantidade;
	}
	public void setProdutosValor(double produtosValor) {
		this.produtosValor = produtosValor;
	}
	public void setProfissionalPreferencial(String profissionalPreferencial) {
		this.profissionalPreferencial = profissionalPreferencial;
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
	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}
	/**
	 * Keeps the list reference passed in, and null is accepted, so later changes the caller makes
	 * to that list show through getTelefones.
	 */
	public void setTelefones(List<Telefone> telefones) {
		this.telefones = telefones;
	}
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
