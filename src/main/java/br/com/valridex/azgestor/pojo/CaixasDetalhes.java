/*
 * Mutable holder for one cash-register record, with an open flag, opening and closing dates, a
 * user and a set of monetary amounts. It has only getters and setters. No field is computed from
 * another, so any totals or differences must be filled in by the caller to agree with each other.
 */
package br.com.valridex.azgestor.pojo;

import java.util.Date;

public class CaixasDetalhes {
	
	/**
	 * Open state is a String rather than a boolean, so no set of allowed values is enforced; it is
	 * null until set.
	 */
	private String aberto;
	/**
	 * Amounts are binary doubles, so sums of them can carry rounding error, for example 0.1 + 0.2
	 * gives 0.30000000000000004 rather than 0.3.
	 */
	private double aberturaCaixa;
	/**
	 * Defaults to 0 until setCodigo is called.
	 */
	private int codigo;
	/**
	 * Both dates are null until set; a record still open may leave the closing date null.
	 */
	private Date dataAbertura;
	private Date dataFechamento;
	private double devolucaoProduto;
	/**
	 * Stored as given; nothing here derives it from dinheiroCaixaInformado and dinheiroCaixaReal,
	 * so a caller that changes either must update this value too.
	 */
	private double dinheiroCaixaDiferenca;
	private double dinheiroCaixaInformado;
	private double dinheiroCaixaReal;
	private double extorno;
	private double gorjetaVenda;
	private double pagamentoGorjeta;
	private double recebimentoLiquido;
	private double recebimentosFuturos;
	private double reforco;
	private double sangria;
	/**
	 * The totals are stored values, not sums of the other amounts, so setting sangria or reforco
	 * leaves total unchanged.
	 */
	private double total;
	private double totalEntradas;
	private double totalRecebimentos;
	private double troco;
	private String usuario;
	private double vale;
	
	public String getAberto() {
		return aberto;
	}
	public double getAberturaCaixa() {
		return aberturaCaixa;
	}
	public int getCodigo() {
		return codigo;
	}
	public Date getDataAbertura() {
		return dataAbertura;
	}
	public Date getDataFechamento() {
		return dataFechamento;
	}
	public double getDevolucaoProduto() {
		return devolucaoProduto;
	}
	public double getDinheiroCaixaDiferenca() {
		return dinheiroCaixaDiferenca;
	}
	public double getDinheiroCaixaInformado() {
		return dinheiroCaixaInformado;
	}
	public double getDinheiroCaixaReal() {
		return dinheiroCaixaReal;
	}
	public double getExtorno() {
		return extorno;
	}
	public double getGorjetaVenda() {
		return gorjetaVenda;
	}
	public double getPagamentoGorjeta() {
		return pagamentoGorjeta;
	}
	public double getRecebimentoLiquido() {
		return recebimentoLiquido;
	}
	public double getRecebimentosFuturos() {
		return recebimentosFuturos;
	}
	public double getReforco() {
		return reforco;
	}
	public double getSangria() {
		return sangria;
	}
	public double getTotal() {
		return total;
	}
	public double getTotalEntradas() {
		return totalEntradas;
	}
	public double getTotalRecebimentos() {
		return totalRecebimentos;
	}
	public double getTroco() {
		return troco;
	}
	public String getUsuario() {
		return usuario;
	}
	public double getVale() {
		return vale;
	}	
	public void setAberto(String aberto) {
		this.aberto = aberto;
	}
	public void setAberturaCaixa(double aberturaCaixa) {
		this.aberturaCaixa = aberturaCaixa;
	}
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	/**
	 * Keeps the Date reference passed in, so later changes the caller makes to that same Date
	 * object show through getDataAbertura.
	 */
	public void setDataAbertura(Date dataAbertura) {
		this.dataAbertura = dataAbertura;
	}
	/**
	 * Like setDataAbertura, this keeps the caller's Date object rather than a separate one.
	 */
	public void setDataFechamento(Date dataFechamento) {
		this.dataFechamento = dataFechamento;
	}
	public void setDevolucaoProduto(double devolucaoProduto) {
		this.devolucaoProduto = devolucaoProduto;
	}
	public void setDinheiroCaixaDiferenca(double dinheiroCaixaDiferenca) {
		this.dinheiroCaixaDiferenca = dinheiroCaixaDiferenca;
	}
	public void setDinheiroCaixaInformado(double dinheiroCaixaInformado) {
		this.dinheiroCaixaInformado = dinheiroCaixaInformado;
	}
	public void setDinheiroCaixaReal(double dinheiroCaixaReal) {
		this.dinheiroCaixaReal = dinheiroCaixaReal;
	}
	public void setExtorno(double extorno) {
		this.extorno = extorno;
	}
	public void setGorjetaVenda(double gorjetaVenda) {
		this.gorjetaVenda = gorjetaVenda;
	}
	public void setPagamentoGorjeta(double pagamentoGorjeta) {
		this.pagamentoGorjeta = pagamentoGorjeta;
	}
	public void setRecebimentoLiquido(double recebimentoLiquido) {
		this.recebimentoLiquido = recebimentoLiquido;
	}
	public void setRecebimentosFuturos(double recebimentosFuturos) {
		this.recebimentosFuturos = recebimentosFuturos;
	}
	public void setReforco(double reforco) {
		this.reforco = reforco;
	}
	public void setSangria(double sangria) {
		this.sangria = sangria;
	}
	public void setTotal(double total) {
		this.total = total;
	}
	public void setTotalEntradas(double totalEntradas) {
		this.totalEntradas = totalEntradas;
	}
	public void setTotalRecebimentos(double totalRecebimentos) {
		this.totalRecebimentos = totalRecebimentos;
	}
	public void setTroco(double troco) {
		this.troco = troco;
	}
	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}
	public void setVale(double vale) {
		this.vale = vale;
	}
	
	

}
