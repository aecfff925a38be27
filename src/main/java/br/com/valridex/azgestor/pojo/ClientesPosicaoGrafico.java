/*
 * Mutable holder for one chart point: a date, a description, an int client count and a free-text
 * type, with object fields null and the count 0 until set and no checking on any value.
 */
package br.com.valridex.azgestor.pojo;

import java.util.Date;

public class ClientesPosicaoGrafico {
	
	/**
	 * The setter keeps the caller's Date reference rather than a separate one.
	 */
	private Date dataMovimento;
	private String descricao;
	private int quantidadeClientes;
	private String tipo;
	
	public Date getDataMovimento() {
		return dataMovimento;
	}
	public String getDescricao() {
		return descricao;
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
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}
	public void setQuantidadeClientes(int quantidadeClientes) {
		this.quantidadeClientes = quantidadeClientes;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

}
