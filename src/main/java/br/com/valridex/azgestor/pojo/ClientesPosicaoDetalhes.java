/*
 * Mutable holder for one movement entry: a date, an int client count and a free-text type, with
 * the date and type null and the count 0 until set.
 */
package br.com.valridex.azgestor.pojo;

import java.util.Date;

public class ClientesPosicaoDetalhes {
	
	/**
	 * The setter keeps the caller's Date reference, so changes to that object show through
	 * getDataMovimento.
	 */
	private Date dataMovimento;
	private int quantidadeClientes;
	private String tipo;
	
	public Date getDataMovimento() {
		return dataMovimento;
	}
	public int getQuantidadeClientes() {
		return quantidadeClientes;
	}
	public String getTipo() {
		return tipo;
	}
	public void setDataMovimento(Date dataMovimento) {
		this.dataMovimento = dataMovimento;
	}
	public void setQuantidadeClientes(int quantidadeClientes) {
		this.quantidadeClientes = quantidadeClientes;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

}
