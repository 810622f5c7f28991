/*
 * Holds one list item's image URL, title and type strings, which Json_Adapter reads through
 * getImgURL, getName and getTypeMCPE.
 */
package obbenix.esbe_shader_mcpe;

class Json_Model {
    private String icone;
    private String judule;
    private String typeMCPE;

    String getImgURL() {
        return icone;
    }
    void setImgURL(String icone) {
        this.icone = icone;
    }

    String getName() {
        return judule;
    }
    void setJudule(String judule) {
        this.judule = judule;
    }

    String getTypeMCPE() {
        return typeMCPE;
    }
    void settypeMCPE(String typeMCPE) {
        this.typeMCPE = typeMCPE;
    }
}
