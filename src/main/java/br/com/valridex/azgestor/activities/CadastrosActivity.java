/*
 * Menu of registration types. The three rows carry ids 1 to 3, and carregarDetalhes maps tags 1, 2
 * and 3 to the services, products and packages screens. Each screen receives the current active or
 * inactive filter label under "ativos".
 */
package br.com.valridex.azgestor.activities;

import android.content.Intent;
import android.os.Bundle;

import br.com.valridex.azgestor.R;
import br.com.valridex.azlib.pojo.ItemLista;
import br.com.valridex.azlib.utils.Cores;
import br.com.valridex.azlib.utils.Lista;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CadastrosActivity extends BaseTelaMenuActivity {

    @Override
    protected void carregarDetalhes(int origem) {
        Bundle    bundle = new Bundle();
        Intent    intent;

        // The filter label, such as "Inativos", goes to every target screen; any other tag opens
        // nothing.
        bundle.putString("ativos", getDescricaoTipo());

        switch (origem) {
            case 1:
                intent = new Intent(getBaseContext(), ServicosPesquisaActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

                break;

            case 2:
                intent = new Intent(getBaseContext(), ProdutosActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

                break;

            case 3:
                intent = new Intent(getBaseContext(), PacotesPesquisaActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tela_menu);

        // lista is built before configurarTela, which binds its adapter.
        lista = new Lista(this);

        ArrayList<ItemLista>     grupo1Itens  = new ArrayList<ItemLista>();
        grupo1Itens.add(new ItemLista("Serviços", "", Cores.PRETO, 1L, true));
        grupo1Itens.add(new ItemLista("Produtos", "", Cores.PRETO, 2L, true));
        grupo1Itens.add(new ItemLista("Pacotes",  "", Cores.PRETO, 3L, true));

        List items = new LinkedList<>();
        items.add(lista.createItem(grupo1Itens.get(0)));
        items.add(lista.createItem(grupo1Itens.get(1)));
        items.add(lista.createItem(grupo1Itens.get(2)));
        lista.addSection("Tipo", items);

        // The empty description collapses the subtitle lines, and true keeps the footer visible.
        configurarTela("Cadastros", "", true);
    }
}
