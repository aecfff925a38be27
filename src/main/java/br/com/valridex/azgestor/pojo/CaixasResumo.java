/*
 * Four double totals for a cash summary, each 0.0 until set, with plain getters and setters and no
 * check that ties the total to its parts.
 */
package br.com.valridex.azgestor.pojo;

public class CaixasResumo {
	
	/**
	 * The count is a double, so it can hold fractional values; callers needing a whole number must
	 * convert it themselves.
	 */
	private double quantidade;
	private double recebimentosFuturos;
	private double recebimentosLiquidos;
	private double totalEmRecebimentos;
	
	public double getQuantidade() {
		return quantidade;
	}
	public double getRecebimentosFuturos() {
		return recebimentosFuturos;
	}
	public double getRecebimentosLiquidos() {
		return recebimentosLiquidos;
	}
	public double getTotalEmRecebimentos() {
		return totalEmRecebimentos;
	}
	public void setQuantidade(double quantidade) {
		this.quantidade = quantidade;
	}
	public void setRecebimentosFuturos(double recebimentosFuturos) {
		this.recebimentosFuturos = recebimentosFuturos;
	}
	public void setRecebimentosLiquidos(double recebimentosLiquidos) {
		this.recebimentosLiquidos = recebimentosLiquidos;
	}
	public void setTotalEmRecebimentos(double totalEmRecebimentos) {
		this.totalEmRecebimentos = totalEmRecebimentos;
	}
	

}
