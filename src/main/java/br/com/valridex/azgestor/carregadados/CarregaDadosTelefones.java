/*
 * Fetches the phone numbers for one record type and code and returns them as a flat list of
 * ItemLista rows, without Lista sections.
 */
package br.com.valridex.azgestor.carregadados;

import android.text.TextUtils;

import br.com.valridex.azgestor.pojo.Telefone;
import br.com.valridex.azgestor.xmlreader.XmlReaderTelefone;
import br.com.valridex.azlib.activities.DefaultActivity;
import br.com.valridex.azlib.pojo.ItemLista;
import br.com.valridex.azlib.services.CarregaDados;
import br.com.valridex.azlib.utils.CasaPadrao;
import br.com.valridex.azlib.utils.Cores;

import java.util.ArrayList;
import java.util.List;

public class CarregaDadosTelefones extends CarregaDados {

    public CarregaDadosTelefones(DefaultActivity activity) { super(activity); }

    /**
     * Sends "Telefones\n<tipo>\n<codigo>"; an empty reply returns an empty list rather than null,
     * so callers can iterate the result without a null check.
     */
    public List<ItemLista> getListaTelefones(String tipo, int codigo) {
        String parametros = "Telefones\n" + tipo + "\n" + codigo;

        String xml = getDados(CasaPadrao.getCasa(this.activity), parametros);

        if (TextUtils.isEmpty(xml)) return new ArrayList<>();

        XmlReaderTelefone xmlReader = new XmlReaderTelefone(xml);

        List<Telefone> listaXml = xmlReader.getList();

        List<ItemLista> lista = new ArrayList<>();

        ItemLista item;

        if (listaXml.size() > 0) {
            Telefone telefone;
            for (int i = 0; i < listaXml.size(); i++) {
                telefone = listaXml.get(i);
                // Each row shows the number as its title and the local as its description, in the
                // order the XML was parsed.
                item = new ItemLista(telefone.getNumero(), telefone.getLocal(), Cores.AZUL, 1, true);
                lista.add(item);
            }
        }
        return lista;
    }
}
