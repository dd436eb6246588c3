package com.brirera.acsqzc.model;

public class PlunInstallModel {
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
