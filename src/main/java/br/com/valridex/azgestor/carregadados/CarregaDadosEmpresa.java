/*
 * Loads the company record of the given house by requesting "ParametrosAZ" as the AZMobile app
 * type, and returns a new default Empresa when the answer is empty.
 */
package br.com.valridex.azgestor.carregadados;

import br.com.valridex.azgestor.pojo.Empresa;
import br.com.valridex.azgestor.xmlreader.XmlReaderEmpresa;
import br.com.valridex.azlib.activities.DefaultActivity;
import br.com.valridex.azlib.pojo.Casa;
import br.com.valridex.azlib.services.CarregaDados;

public class CarregaDadosEmpresa extends CarregaDados {

    public CarregaDadosEmpresa(DefaultActivity activity) {
        super(activity);
    }

    public Empresa getEmpresa(Casa casa) {
        Empresa empresa = new Empresa();
        String dados = getDados(DefaultActivity.AZ_APP_TYPE.AZMobile, casa, "ParametrosAZ");
        // The reader is built before the emptiness check, so it also receives the empty text.
        XmlReaderEmpresa xml = new XmlReaderEmpresa(dados);
        if (!dados.equals("")) {
            empresa = xml.getEmpresa();
        }
        return empresa;
    }
}
