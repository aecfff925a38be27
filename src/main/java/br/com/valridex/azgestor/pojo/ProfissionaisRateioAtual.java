/*
 * Holds five double amounts, bloqueado, contaCorrente, liberado, liquido and total, behind plain
 * accessors, and none is derived from the others. Setting liberado to 60.0 and bloqueado to 40.0
 * leaves total at 0.0 until setTotal is called, and every value starts at 0.0.
 */
package br.com.valridex.azgestor.pojo;

public class ProfissionaisRateioAtual {

    private double bloqueado;
    private double contaCorrente;
    private double liberado;
    private double liquido;
    private double total;

    public double getBloqueado() {
        return bloqueado;
    }

    public double getContaCorrente() {
        return contaCorrente;
    }

    public double getLiberado() {
        return liberado;
    }

    public double getLiquido() {
        return liquido;
    }

    public double getTotal() {
        return total;
    }

    public void setBloqueado(double bloqueado) {
        this.bloqueado = bloqueado;
    }

    public void setContaCorrente(double contaCorrente) {
        this.contaCorrente = contaCorrente;
    }

    public void setLiberado(double liberado) {
        this.liberado = liberado;
    }

    public void setLiquido(double liquido) {
        this.liquido = liquido;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
