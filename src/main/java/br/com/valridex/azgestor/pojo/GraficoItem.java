package br.com.valridex.azgestor.pojo;

import java.util.Date;

/**
 * Ponto de uma série do gráfico: data, valor e tipo, como vieram do servidor.
 */
public class GraficoItem {

    private Date data;
    private double valor;
    private String tipo;

    /**
     * The fields are set only here and there are no setters. The Date is not copied, though.
     */
    public GraficoItem(Date data, double valor, String tipo) {
        this.data = data;
        this.valor = valor;
        this.tipo = tipo;
    }

    public Date getData() {
        return data;
    }

    public String getTipo() {
        return tipo;
    }

    public double getValor() {
        return valor;
    }
}
