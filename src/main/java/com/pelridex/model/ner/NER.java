/*
 * Jackson bean for a named-entity result: the language, raw text and an entity extractor, plus a
 * bubble-chart tree derived from the extractor's entities. buildBubble and getBubbleChart both
 * group entities by tag into a tree named "entities", with one Group per tag and one Bubble per
 * entity sized by its frequency. getBubbleChart builds the tree only when none is stored yet, then
 * writes it as JSON. Both need entityextractor set first.
 */
package com.pelridex.model.ner;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

@JsonIgnoreProperties(ignoreUnknown=true)
public class NER {
    private String lang;
    private String text_raw;
    private Entityextractor entityextractor;
    private EntitiesBubble bubble;

    public NER() {}

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getText_raw() {
        return text_raw;
    }

    public void setText_raw(String text) {
        this.text_raw = text;
    }

    public Entityextractor getEntityextractor() {
        return entityextractor;
    }

    public void setEntityextractor(Entityextractor entityextractor) {
        this.entityextractor = entityextractor;
    }
    
    /**
     * Replaces the extractor with whatever its truncate returns for i; entityextractor must be
     * non-null.
     */
    public void truncate(Integer i){
        this.entityextractor = entityextractor.truncate(i);
    }

    public EntitiesBubble getBubble() {
        return bubble;
    }

    public void setBubble(EntitiesBubble bubble) {
        this.bubble = bubble;
    }
    
    // Groups the entities by tag into a bubble chart tree
    public void buildBubble(){
        // Buckets entities by tag, and a null tag is a valid HashMap key that forms its own group.
        // For tags PER, LOC, PER this gives PER with two entities and LOC with one.
        HashMap<String, ArrayList<Entities>> groups = new HashMap<String, ArrayList<Entities>>();
        
        for (Entities e:this.entityextractor.getEntities()){
            if (groups.containsKey(e.getTag())){
                groups.get(e.getTag()).add(e);
            }else{
                groups.put(e.getTag(), new ArrayList<Entities>());
                groups.get(e.getTag()).add(e);
            }
        }
        EntitiesBubble eb = new EntitiesBubble();
        // Stored before it is filled and replaces any earlier bubble, so calling this again
        // rebuilds the tree from the current entities.
        this.bubble = eb;
        eb.setName("entities");
        eb.setChildren(new ArrayList<Group>());
        // HashMap iteration order is unspecified, so groups may appear in a different order from
        // the one in which their tags first occur.
        for (String k:groups.keySet()){
            Group g = new Group();
            g.setName(k);
            for (Entities e:groups.get(k)){
                Bubble b = new Bubble();
                b.setName(e.getEntity());
                b.setSize(e.getFrequency());
                g.getChildren().add(b);
            }
            eb.getChildren().add(g);
        }
    }
    
    public String getBubbleChart(){
        // A stored bubble is reused as is, so entities changed after it was built do not show
        // until buildBubble runs again.
        if (this.bubble==null){
            HashMap<String, ArrayList<Entities>> groups = new HashMap<String, ArrayList<Entities>>();

            for (Entities e:this.entityextractor.getEntities()){
                if (groups.containsKey(e.getTag())){
                    groups.get(e.getTag()).add(e);
                }else{
                    groups.put(e.getTag(), new ArrayList<Entities>());
                    groups.get(e.getTag()).add(e);
                }
            }
            EntitiesBubble eb = new EntitiesBubble();
            this.bubble = eb;
            eb.setName("entities");
            eb.setChildren(new ArrayList<Group>());
            for (String k:groups.keySet()){
                Group g = new Group();
                g.setName(k);
                for (Entities e:groups.get(k)){
                    Bubble b = new Bubble();
                    b.setName(e.getEntity());
                    b.setSize(e.getFrequency());
                    g.getChildren().add(b);
                }
                eb.getChildren().add(g);
            }
        }
        // On a serialization failure the error is logged and an empty string is returned.
        String out = "";
        try {
            ObjectMapper mapper = new ObjectMapper();
            out = mapper.writeValueAsString(this.bubble);
        } catch (JsonProcessingException ex) {
            Logger.getLogger(NER.class.getName()).log(Level.SEVERE, null, ex);
        }
        return out;
    }
}
