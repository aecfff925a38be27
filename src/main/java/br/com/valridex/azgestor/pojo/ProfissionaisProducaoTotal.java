/*
 * Holds four figures, agendamentos as an int and rateio, saldo and vendas as doubles, behind plain
 * accessors. Nothing here sums ProfissionaisProducaoDetalhes rows, so callers must set each total
 * themselves.
 */
package br.com.valridex.azgestor.pojo;

public class ProfissionaisProducaoTotal {

    private int agendamentos;
    private double rateio;
    private double saldo;
    private double vendas;

    public int getAgendamentos() {
        return agendamentos;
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
