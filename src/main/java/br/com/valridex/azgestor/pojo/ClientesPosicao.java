/*
 * Five double client counts for a position summary, each 0.0 until set; total is stored on its
 * own, so setting agendados to 2 and naCasa to 3 still leaves total at 0.0 until setTotal is
 * called.
 */
package br.com.valridex.azgestor.pojo;

public class ClientesPosicao {
	
	private double agendados;
	private double comVisita;
	private double naCasa;
	private double novosClientes;
	private double total;
	
	public double getAgendados() {
		return agendados;
	}
	public double getComVisita() {
		return comVisita;
	}
	public double getNaCasa() {
		return naCasa;
	}
	public double getNovosClientes() {
		return novosClientes;
	}
	public double getTotal() {
		return total;
	}
	public void setAgendados(double agendados) {
		this.agendados = agendados;
	}
	public void setComVisita(double comVisita) {
		this.comVisita = comVisita;
	}
	public void setNaCasa(double naCasa) {
		this.naCasa = naCasa;
	}
	public void setNovosClientes(double novosClientes) {
		this.novosClientes = novosClientes;
	}
	public void setTotal(double total) {
		this.total = total;
	}

}
