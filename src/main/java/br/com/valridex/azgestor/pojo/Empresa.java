/*
 * Mutable holder for a company id and two version strings. The no-argument constructor sets all
 * three to "0". The three-argument constructor stores its arguments as given, null included.
 */
package br.com.valridex.azgestor.pojo;

public class Empresa
{

   private String sIdEmpresa;

   /**
    * Versions are strings, so comparing them with compareTo orders them as text: "10" sorts before
    * "9" because '1' is less than '9'.
    */
   private String sVersaoBanco;

   private String sVersaoSoftware;

   public Empresa()
   {
      this.sIdEmpresa = "0";
      this.sVersaoBanco = "0";
      this.sVersaoSoftware = "0";
   }

   public Empresa( String sIdEmpresa, String sVersaoBanco,
         String sVersaoSoftware )
   {
      this.sIdEmpresa = sIdEmpresa;
      this.sVersaoBanco = sVersaoBanco;
      this.sVersaoSoftware = sVersaoSoftware;
   }

   public String getsIdEmpresa()
   {
      return sIdEmpresa;
   }

   public String getsVersaoBanco()
   {
      return sVersaoBanco;
   }

   public String getsVersaoSoftware()
   {
      return sVersaoSoftware;
   }

   public void setsIdEmpresa( String sIdEmpresa )
   {
      this.sIdEmpresa = sIdEmpresa;
   }

   public void setsVersaoBanco( String sVersaoBanco )
   {
      this.sVersaoBanco = sVersaoBanco;
   }

   public void setsVersaoSoftware( String sVersaoSoftware )
   {
      this.sVersaoSoftware = sVersaoSoftware;
   }

}
