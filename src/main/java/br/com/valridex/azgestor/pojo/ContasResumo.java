/*
 * Six double account figures with plain getters and setters and no link between them; with
 * creditos set to 50 and debitos to 20, saldo stays 0.0 until setSaldo is called.
 */
package br.com.valridex.azgestor.pojo;

public class ContasResumo {
		
	private double creditos;
	/**
	 * The available figures are separate stored values; nothing here limits them to their totals.
	 */
	private double creditosDisponiveis;
	private double debitos;
	private double divida;
	private double saldo;
	private double saldoDisponivel;
	public double getCreditos() {
		return creditos;
	}
	public double getCreditosDisponiveis() {
		return creditosDisponiveis;
	}
	public double getDebitos() {
		return debitos;
	}
	public double getDivida() {
		return divida;
	}
	public double getSaldo() {
		return saldo;
	}
	public double getSaldoDisponivel() {
		return saldoDisponivel;
	}
	public void setCreditos(double creditos) {
		this.creditos = creditos;
	}
	public void setCreditosDisponiveis(double creditosDisponiveis) {
		this.creditosDisponiveis = creditosDisponiveis;
	}
	public void setDebitos(double debitos) {
		this.debitos = debitos;
	}
	public void setDivida(double divida) {
		this.divida = divida;
	}
	public void setSaldo(double saldo) {
		this.saldo = saldo;
	}
	public void setSaldoDisponivel(double saldoDisponivel) {
		this.saldoDisponivel = saldoDisponivel;
	}

}
