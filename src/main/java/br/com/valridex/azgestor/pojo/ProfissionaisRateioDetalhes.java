/*
 * Adds codigo, nome and funcaoPrincipal, along with the bonus, debitos and vales amounts, to the
 * five amounts found in ProfissionaisRateioAtual. It uses the same plain getters and setters, with
 * no validation and no computation between fields.
 */
package br.com.valridex.azgestor.pojo;

public class ProfissionaisRateioDetalhes {

    /**
     * bonus, debitos and vales are stored alongside contaCorrente but do not feed it. Setting
     * bonus to 50.0 and debitos to 20.0 leaves contaCorrente at 0.0.
     */
    private double bloqueado;
    private double bonus;
    /**
     * An int defaulting to 0, while the Strings nome and funcaoPrincipal start as null.
     */
    private int codigo;
    private double contaCorrente;
    private double debitos;
    private String funcaoPrincipal;
    private double liberado;
    private double liquido;
    private String nome;
    private double total;
    private double vales;

    public double getBloqueado() {
        return bloqueado;
    }

    public double getBonus() {
        return bonus;
    }

    public int getCodigo() {
        return codigo;
    }

    public double getContaCorrente() {
        return contaCorrente;
    }

    public double getDebitos() {
        return debitos;
    }

    public String getFuncaoPrincipal() {
        return funcaoPrincipal;
    }

    public double getLiberado() {
        return liberado;
    }

    public double getLiquido() {
        return liquido;
    }

    public String getNome() {
        return nome;
    }

    public double getTotal() {
        return total;
    }

    public double getVales() {
        return vales;
    }

    public void setBloqueado(double bloqueado) {
        this.bloqueado = bloqueado;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public void setContaCorrente(double contaCorrente) {
        this.contaCorrente = contaCorrente;
    }

    public void setDebitos(double debitos) {
        this.debitos = debitos;
    }

    public void setFuncaoPrincipal(String funcaoPrincipal) {
        this.funcaoPrincipal = funcaoPrincipal;
    }

    public void setLiberado(double liberado) {
        this.liberado = liberado;
    }

    public void setLiquido(double liquido) {
        this.liquido = liquido;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    /**
     * Overwrites only total; liquido, liberado and bloqueado keep their own values.
     */
    public void setTotal(double total) {
        this.total = total;
    }

    public void setVales(double vales) {
        this.vales = vales;
    }
}
