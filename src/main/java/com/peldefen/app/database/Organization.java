/*
 * Stores an organization's name and id as a Sugar ORM row. A custom Gson adapter maps it to a JSON
 * object with "name" and "id" keys. Serialising and parsing both go through OrganizationAdapter,
 * so the Java field orgId always appears as "id" in JSON.
 */
package com.peldefen.app.database;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.orm.SugarRecord;

import java.io.IOException;

/**
 * Makes Gson use OrganizationAdapter wherever an Organization is read or written, instead of
 * reflecting over its fields.
 */
@JsonAdapter(Organization.OrganizationAdapter.class)
public class Organization extends SugarRecord<Organization> {
    public String name;
    public String orgId;

    public Organization() {}

    public Organization(String name, String orgId) {
        this.name = name;
        this.orgId = orgId;
    }

    public static class OrganizationAdapter extends TypeAdapter<Organization> {
        @Override
        public void write(JsonWriter out, Organization value) throws IOException {
            out.beginObject();
            out.name("name").value(value.name);
            out.name("id").value(value.orgId);
            out.endObject();
        }

        @Override
        public Organization read(JsonReader in) throws IOException {
            Organization organization = new Organization();

            in.beginObject();
            while (in.hasNext()) {
                String name = in.nextName();
                if ("name".equals(name)) {
                    organization.name = in.nextString();
                } else if ("id".equals(name)) {
                    organization.orgId = in.nextString();
                } else {
                    in.skipValue();
                }
            }
            in.endObject();

            return organization;
        }
    }
}
