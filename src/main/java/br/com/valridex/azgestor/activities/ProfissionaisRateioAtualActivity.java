/*
 * Shows the current payout split for staff, limited to the "ativos" value read from the launching
 * intent, as a summary list plus five detail views. The base data screen calls carregarResumo for
 * the summary and carregarDetalhes for a detail view; both share one lazily created
 * CarregaDadosProfissionais loader. Each detail case sets a title and the fields the user can sort
 * by, and reordenaDetalhes re-sorts through that same loader.
 */
package br.com.valridex.azgestor.activities;

import android.os.Bundle;

import br.com.valridex.azgestor.R;
import br.com.valridex.azgestor.carregadados.CarregaDadosProfissionais;
import br.com.valridex.azgestor.pojo.CampoOrdenar;

public class ProfissionaisRateioAtualActivity extends BaseTelaDadosActivity {


    /**
     * Filter value from the intent extra "ativos", set in onCreate and passed unchanged to both
     * list queries.
     */
    private String ativos;
    /**
     * Shared by carregarDetalhes, carregarResumo and reordenaDetalhes; it is built on first use by
     * the first two.
     */
    private CarregaDadosProfissionais carregaDadosProfissionais;

    @Override
protected void carregarDetalhes(int idDetalhe) {

    // Lazy creation means whichever of summary or detail loads first creates the loader, and later
    // calls reuse it.
    if (carregaDadosProfissionais == null)
        carregaDadosProfissionais = new CarregaDadosProfissionais(this);

        // The list is fetched before the switch, so an idDetalhe outside 1–5 still gets a list but
        // keeps the current title and adds no sort fields.
        listaDetalhes = carregaDadosProfissionais.getListaProfissionaisRateioDetalhes(idDetalhe,
                ativos);

        // Each CampoOrdenar pairs a label shown in the sort dialog with a getter name, which
        // reordenaDetalhes later receives as the campo to sort by.
        switch (idDetalhe) {
            case 1:
                descricaoDetalhes = "Posição atual - Rateio liberado";
                this.listaCamposOrdenar.add(new CampoOrdenar("Código", "getCodigo"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Nome", "getNome"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Função principal", "getFuncaoPrincipal"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Valor", "getLiberado"));
            break;
            case 2:
                descricaoDetalhes = "Posição atual - Rateio bloqueado";
                this.listaCamposOrdenar.add(new CampoOrdenar("Código", "getCodigo"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Nome", "getNome"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Função principal", "getFuncaoPrincipal"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Valor", "getBloqueado"));
            break;
            case 3:
                descricaoDetalhes = "Posição atual - Rateio total";
                this.listaCamposOrdenar.add(new CampoOrdenar("Código", "getCodigo"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Nome", "getNome"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Função principal", "getFuncaoPrincipal"));
                // The total view is the only rateio case that offers both the released and the
                // blocked amounts plus their total.
                this.listaCamposOrdenar.add(new CampoOrdenar("Liberado", "getLiberado"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Bloqueado", "getBloqueado"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Total", "getTotal"));
            break;
            case 4:
                descricaoDetalhes = "Posição atual - Conta corrente";
                this.listaCamposOrdenar.add(new CampoOrdenar("Código", "getCodigo"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Nome", "getNome"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Função principal", "getFuncaoPrincipal"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Bônus", "getBonus"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Débitos", "getDebitos"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Vales", "getVales"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Saldo", "getContaCorrente"));
            break;
            case 5:
                descricaoDetalhes = "Posição atual - Rateio líquido";
                this.listaCamposOrdenar.add(new CampoOrdenar("Código", "getCodigo"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Nome", "getNome"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Função principal", "getFuncaoPrincipal"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Liberado", "getLiberado"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Conta corrente", "getContaCorrente"));
                this.listaCamposOrdenar.add(new CampoOrdenar("Líquido", "getLiquido"));
            break;
            // Unknown ids leave descricaoDetalhes and listaCamposOrdenar untouched.
            default:
            break;
        }
    }

    @Override
    protected void carregarResumo() {

        if (carregaDadosProfissionais == null)
            carregaDadosProfissionais = new CarregaDadosProfissionais(this);

        lista = carregaDadosProfissionais.getListaProfissionaisRateioAtual(ativos);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle extra = getIntent().getExtras();

        setContentView(R.layout.tela_dados);

        ativos = extra.getString("ativos");

        configurarTela("Profissionais", "Posição atual", false, false);
    }

    @Override
    public void reordenaDetalhes(int id, String campo, Boolean decrecente) {

        // No null check here: the loader must already exist from an earlier carregarDetalhes or
        // carregarResumo call. The id argument is not passed on, and the call takes no list, so it
        // sorts whatever the loader works on, by the given getter name.
        listaDetalhes = carregaDadosProfissionais.ordenaListaProfissionaisRateioDetalhes(campo,
                decrecente);
    }
}
