/*
 * Fetches the cost-center list with a one-line request and returns it as a plain List of
 * CentroCusto rather than a display Lista.
 */
package br.com.valridex.azgestor.carregadados;

import android.text.TextUtils;

import br.com.valridex.azgestor.pojo.CentroCusto;
import br.com.valridex.azgestor.xmlreader.XmlReaderCentroCusto;
import br.com.valridex.azlib.activities.DefaultActivity;
import br.com.valridex.azlib.pojo.Casa;
import br.com.valridex.azlib.services.CarregaDados;
import br.com.valridex.azlib.utils.CasaPadrao;

import java.util.ArrayList;
import java.util.List;

public class CarregaDadosCentroCusto extends CarregaDados {

    public CarregaDadosCentroCusto(DefaultActivity activity) {
        super(activity);
    }

    public List<CentroCusto> getListaCentroCusto() {
        String parametro = "CentroCusto";
        Casa casa = CasaPadrao.getCasa(activity);
        String retorno = getDados(casa, parametro);
        if (TextUtils.isEmpty(retorno)) {
            // Unlike the report loaders, a null or empty reply yields an empty list instead of
            // null, so callers can iterate over the result without a check.
            return new ArrayList<CentroCusto>();
        }
        XmlReaderCentroCusto xml = new XmlReaderCentroCusto(retorno);
        List<CentroCusto> tem = xml.getCentroCusto();
        // Each parsed entry is copied in order into a new ArrayList, so the caller receives a list
        // object separate from the one the reader returned.
        List<CentroCusto> ret = new ArrayList<CentroCusto>();
        if (tem.size() > 0) {
            for (int i = 0; i < tem.size(); i++) {
                ret.add(tem.get(i));
            }
        }
        return ret;
    }
}
