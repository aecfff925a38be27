/*
 * Carries codigo, nome and funcaoPrincipal alongside five figures: agendamentos, diasTrabalhados,
 * rateio, saldo and vendas. All are plain accessors with no computation. Its figure names match
 * those of ProfissionaisProducaoTotal, but nothing in either class links the two.
 */
package br.com.valridex.azgestor.pojo;

public class ProfissionaisProducaoDetalhes {

    /**
     * agendamentos and diasTrabalhados are ints, so they hold whole counts starting at 0, while
     * rateio, saldo and vendas are doubles starting at 0.0.
     */
    private int agendamentos;
    private int codigo;
    private int diasTrabalhados;
    private String funcaoPrincipal;
    private String nome;
    private double rateio;
    private double saldo;
    private double vendas;

    public int getAgendamentos() {
        return agendamentos;
    }

    public int getCodigo() {
        return codigo;
    }

    public int getDiasTrabalhados() {
        return diasTrabalhados;
    }

    public String getFuncaoPrincipal() {
        return funcaoPrincipal;
    }

    public String getNome() {
        return nome;
    }

    public double getRateio() {
        return rateio;
    }

    public double getSaldo() {
        return saldo;
    }

    public double getVendas() {
        return vendas;
    }

    public void setAgendamentos(int agendamentos) {
        this.agendamentos = agendamentos;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public void setDiasTrabalhados(int diasTrabalhados) {
        this.diasTrabalhados = diasTrabalhados;
    }

    public void setFuncaoPrincipal(String funcaoPrincipal) {
        this.funcaoPrincipal = funcaoPrincipal;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setRateio(double rateio) {
        this.rateio = rateio;
    }

    public void setSaldo(double saldo) {
        this.saldo = saldo;
    }

    public void setVendas(double vendas) {
        this.vendas = vendas;
    }
}
