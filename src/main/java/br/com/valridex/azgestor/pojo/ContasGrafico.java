/*
 * Holds one account chart point as plain fields with accessors and no logic. Credits and debits
 * are two separate doubles, and no net value is computed from them.
 */
package br.com.valridex.azgestor.pojo;

import java.util.Date;

/**
 * Ponto do gráfico de contas: data, valores de créditos e de débitos e tipo.
 */
public class ContasGrafico {

    /**
     * The setter keeps the caller's Date object itself, not a copy, so later changes to that
     * object show through getDataMovimento.
     */
    private Date dataMovimento;
    private String tipo;
    private double valorCreditos;
    private double valorDebitos;

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public String getTipo() {
        return tipo;
    }

    public double getValorCreditos() {
        return valorCreditos;
    }

    public double getValorDebitos() {
        return valorDebitos;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setValorCreditos(double valorCreditos) {
        this.valorCreditos = valorCreditos;
    }

    public void setValorDebitos(double valorDebitos) {
        this.valorDebitos = valorDebitos;
    }
}
