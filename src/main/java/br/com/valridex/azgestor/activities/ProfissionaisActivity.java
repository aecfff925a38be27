/*
 * Menu of three professional reports, each in its own section. Choosing an entry opens the
 * matching screen and passes getDescricaoTipo() under the "ativos" key.
 */
package br.com.valridex.azgestor.activities;

import android.content.Intent;
import android.os.Bundle;

import br.com.valridex.azgestor.R;
import br.com.valridex.azlib.pojo.ItemLista;
import br.com.valridex.azlib.utils.Cores;
import br.com.valridex.azlib.utils.Lista;

import java.util.LinkedList;
import java.util.List;

public class ProfissionaisActivity extends BaseTelaMenuActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_menu);

        List<ItemLista> itemLista;

        lista = new Lista(this);

        // The ids 1, 2 and 3 given here are the values carregarDetalhes switches on.
        ItemLista itemCategoria1 = new ItemLista("Posição atual", "", Cores.PRETO, 1, true);
        itemLista = new LinkedList<>();
        itemLista.add(lista.createItem(itemCategoria1));
        lista.addSection("Rateio", itemLista);

        ItemLista itemCategoria2 = new ItemLista("Produção por período", "", Cores.PRETO, 2, true);
        itemLista = new LinkedList<>();
        itemLista.add(lista.createItem(itemCategoria2));
        lista.addSection("Sintético", itemLista);

        ItemLista itemCategoria3 = new ItemLista("Cadastro", "", Cores.PRETO, 3, true);
        itemLista = new LinkedList<>();
        itemLista.add(lista.createItem(itemCategoria3));
        lista.addSection("Analítico", itemLista);

        configurarTela("Profissionais", "", false);

    }

    @Override
    protected void carregarDetalhes(int idDetalhe) {
        Intent intent;

        Bundle bundle = new Bundle();

        // Each target screen reads this "ativos" extra in onCreate through getExtras, so the
        // bundle must be attached to every intent.
        bundle.putString("ativos", getDescricaoTipo());

        // Any id other than 1, 2 or 3 falls through the switch and opens nothing.
        switch (idDetalhe) {
            case 1:
                intent = new Intent(getBaseContext(), ProfissionaisRateioAtualActivity.class);
                intent.putExtras(bundle);

                startActivity(intent);
                break;
            case 2:
                intent = new Intent(getBaseContext(), ProfissionaisProducaoActivity.class);
                intent.putExtras(bundle);

                startActivity(intent);
                break;
            case 3:
                intent = new Intent(getBaseContext(), ProfissionaisPesquisaActivity.class);
                intent.putExtras(bundle);

                startActivity(intent);
                break;
        }
    }
}
