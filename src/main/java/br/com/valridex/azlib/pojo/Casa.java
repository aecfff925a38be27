/*
 * Holds one registered house as plain fields. DatabaseHelper maps each field to a column of its
 * casas table, with iIdEmpresa going to id_empresa.
 */
package br.com.valridex.azlib.pojo;

/**
 * Uma casa cadastrada: o servidor (ip e porta) e o login e senha usados para consultá-lo.
 */
public class Casa {

    /**
     * Stays 0 until DatabaseHelper.adicionarCasa stores the generated row id. alterarCasa and
     * excluirCasa match rows by this value.
     */
    private int id;
    private String descricao;
    private String login;
    /**
     * Held as a plain String and written to the table as given.
     */
    private String senha;
    private String ip;
    /**
     * An int, with no range check on set.
     */
    private int porta;
    private int iIdEmpresa;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPorta() {
        return porta;
    }

    public void setPorta(int porta) {
        this.porta = porta;
    }

    public int getiIdEmpresa() {
        return iIdEmpresa;
    }

    public void setiIdEmpresa(int iIdEmpresa) {
        this.iIdEmpresa = iIdEmpresa;
    }
}
