/*
 * Loads the prontuário records of one client through the AZMobile form of getDados and turns them
 * into ItemLista rows. It returns either one row per record or a single summary row with the
 * count. getRecordsGroup calls getRecordsList, so both send the same request.
 */
package br.com.valridex.azgestor.carregadados;

import android.text.TextUtils;

import br.com.valridex.azgestor.pojo.Record;
import br.com.valridex.azgestor.xmlreader.XmlReaderClientRecords;
import br.com.valridex.azlib.activities.DefaultActivity;
import br.com.valridex.azlib.pojo.ItemLista;
import br.com.valridex.azlib.services.CarregaDados;
import br.com.valridex.azlib.utils.CasaPadrao;
import br.com.valridex.azlib.utils.Cores;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RecordsLoader extends CarregaDados {

    public RecordsLoader(DefaultActivity activity) {
        super(activity);
    }

    /**
     * Fetches and parses the full list only to count it; an empty reply counts as 0 and gives
     * "-Quantidade: 0".
     */
    public List<ItemLista> getRecordsGroup(int idClient) {
        String qtdRecords = String.format(Locale.getDefault(), "-Quantidade: %d", getRecordsList(idClient).size());

        List<ItemLista> grupo = new ArrayList<>();
        grupo.add(new ItemLista("Prontuários", qtdRecords, Cores.AZUL, 3, true));

        return grupo;
    }

    public List<ItemLista> getRecordsList(int idClient) {
        String parametros = "ClientesProntuario\n" + idClient;
        String xml = getDados(DefaultActivity.AZ_APP_TYPE.AZMobile, CasaPadrao.getCasa(this.activity), parametros);

        if (TextUtils.isEmpty(xml)) return new ArrayList<>();

        List<Record> resultadosRecords = new XmlReaderClientRecords(xml).getList();

        List<ItemLista> listaRecords = new ArrayList<>();

        for (Record record : resultadosRecords) {
            String descricao = String.format("Cod. Prontuário: %s", record.getId());
            String complemento = String.format("-Data: %s\n-Usuário: %s", record.getDate(), record.getNickname());
            // A record with non-empty details gets type 1 and the true flag, otherwise type 0 and
            // false; the details are stored as the extra in both cases.
            boolean descricaoCompleta = (!TextUtils.isEmpty(record.getDetails()));
            ItemLista item = new ItemLista(descricao, complemento, Cores.AZUL, descricaoCompleta ? 1 : 0, descricaoCompleta);
            item.setExtra(record.getDetails());
            listaRecords.add(item);
        }
        return listaRecords;
    }

}
