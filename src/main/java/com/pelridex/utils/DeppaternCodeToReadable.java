/*
 * Maps dependency-relation codes to readable labels in English, Spanish, Galician or Portuguese,
 * one HashMap and one lookup method per language. Each map holds the same 40 codes; most come in
 * L/R pairs that share one label. Lookups are exact and case-sensitive: an unknown code gives
 * null, while some known codes give an empty string, so callers must handle both results
 * separately. Each instance fills its own four maps when it is constructed.
 */
package com.pelridex.utils;

import java.util.HashMap;

public class DeppaternCodeToReadable {
	
	/**
	 * Each map is an anonymous HashMap subclass whose instance initializer runs these puts; as an
	 * inner class it also holds a reference to the enclosing instance.
	 */
	private final HashMap<String, String> dependencies_en = new HashMap<String, String>() {
		{		
			put("AdjnL", "Modifier");
			put("AdjnR", "Modifier");
			put("AtrR", "Verbal predicative");
			put("SpecL", "Nominal Specifier (or determiner)");
			put("SpecR", "Nominal Specifier (or determiner)");
			put("VSpecL", "Specifier");
			put("VSpecR", "Specifier");
			put("VSpecLocL", "Specifier with preposition");
			put("VSpecLocR", "Specifier with preposition");
			put("ClitL","Clitic relation");
			put("ClitR", "Clitic relation");
			// An empty label marks a known code with no readable text, unlike null, which means
			// the code is not in the map.
			put("VperL", "");
			put("VperR", "");
			put("CprepL", "Prepositional object of a noun");
			put("CprepR", "Prepositional object of a noun");
			put("SubjL", "Subject");
			put("SubjR", "Subject");
			put("DobjL", "Direct object");
			put("DobjR", "Direct object");
			put("IobjR", "Indirect object");
			// In the English map the Creg codes have empty labels, while the other three languages
			// give them text, so the same code can be blank in one language and labelled in
			// another.
			put("CregR", "");
			put("CregL", "");
			put("CircR", "Prepositional object of a verb");
			put("CircL", "Prepositional object of a verb");
			put("Circ2R", "Prepositional object of a verb");
			put("Circ2L", "Prepositional object of a verb");
			// Saxon is the only code without an L or R suffix; codes such as IobjR, TermR, PrepR,
			// CprepAntL and AgL appear on one side only, so the other side returns null.
			put("Saxon", "Saxon genitive");
			put("BipolarL", "");
			put("BipolarR", "");
			put("CprepAntL", "");
			put("PcleL", "Verb particle");
			put("PcleR", "Verb particle");
			put("AgL", "");
			put("CoordL", "Coordination");
			put("CoordR", "Coordination");
			put("PunctL", "Punctuation markup");
			put("PunctR", "Punctuation markup");
			put("TermR", "Terminal of a preposition");
			put("PrepR", "Prepositional complement of a coordinated structure");
			// This label ends with a space after the quoted "a", and the same holds in the other
			// three maps, so exact string comparisons must include it.
			put("DobjPrepR", "Direct object with preposition \"a\" ");
		}
	};
	
	
	
	/**
	 * Spanish labels; same keys as the English map, with six empty labels (Vper, Bipolar,
	 * CprepAntL, AgL).
	 */
	private final HashMap<String, String> dependencies_es = new HashMap<String, String>() {
		{
			put("AdjnL", "Modificador");
			put("AdjnR", "Modificador");
			put("AtrR", "Atributo verbal");
			put("SpecL", "Especificador nominal (o determinante)");
			put("SpecR", "Especificador nominal (o determinante)");
			put("VSpecL", "Especificador");
			put("VSpecR", "Especificador");
			put("VSpecLocL", "Especificador con preposición");
			put("VSpecLocR", "Especificador con preposición");
			put("ClitL","Relación clítica");
			put("ClitR", "Relación clítica");
			put("VperL", "");
			put("VperR", "");
			put("CprepL", "Complemento nominal");
			put("CprepR", "Complemento nominal");
			put("SubjL", "Sujeto");
			put("SubjR", "Sujeto");
			put("DobjL", "Objeto directo");
			put("DobjR", "Objeto directo");
			put("IobjR", "Objeto indirecto");
			put("CregR", "Complemento de régimen");
			put("CregL", "Complemento de régimen");
			put("CircR", "Complemento circunstancial");
			put("CircL", "Complemento circunstancial");
			put("Circ2R", "Complemento circunstancial");
			put("Circ2L", "Complemento circunstancial");
			put("Saxon", "Genitivo Sajón");
			put("BipolarL", "");
			put("BipolarR", "");
			put("CprepAntL", "");
			put("PcleL", "Partícula verbal");
			put("PcleR", "Partícula verbal");
			put("AgL", "");
			put("CoordL", "Coordinación");
			put("CoordR", "Coordinación");
			put("PunctL", "Puntuación");
			put("PunctR", "Puntuación");
			put("TermR", "Terminal de una preposición");
			put("PrepR", "Complemento preposicional de una estructura coordinada");
			put("DobjPrepR", "Complemento directo con preposición \"a\" ");
		}
	};
	
	
	
	/**
	 * Galician labels; same keys and the same six empty labels as the Spanish map.
	 */
	private final HashMap<String, String> dependencies_gl = new HashMap<String, String>() {
		{
			put("AdjnL", "Modificador");
			put("AdjnR", "Modificador");
			put("AtrR", "Atributo verbal");
			put("SpecL", "Especificador nominal (ou determinante)");
			put("SpecR", "Especificador nominal (ou determinante)");
			put("VSpecL", "Especificador");
			put("VSpecR", "Especificador");
			put("VSpecLocL", "Especificador con preposición");
			put("VSpecLocR", "Especificador con preposición");
			put("ClitL","Relación clítica");
			put("ClitR", "Relación clítica");
			put("VperL", "");
			put("VperR", "");
			put("CprepL", "Complemento nominal");
			put("CprepR", "Complemento nominal");
			put("SubjL", "Suxeito");
			put("SubjR", "Suxeito");
			put("DobjL", "Obxecto directo");
			put("DobjR", "Obxecto directo");
			put("IobjR", "Obxecto indireto");
			put("CregR", "Complemento de réxime");
			put("CregL", "Complemento de réxime");
			put("CircR", "Complemento circunstancial");
			put("CircL", "Complemento circunstancial");
			put("Circ2R", "Complemento circunstancial");
			put("Circ2L", "Complemento circunstancial");
			put("Saxon", "Genitivo Saxón");
			put("BipolarL", "");
			put("BipolarR", "");
			put("CprepAntL", "");
			put("PcleL", "Partícula verbal");
			put("PcleR", "Partícula verbal");
			put("AgL", "");
			put("CoordL", "Coordinación");
			put("CoordR", "Coordinación");
			put("PunctL", "Puntuación");
			put("PunctR", "Puntuación");
			put("TermR", "Terminal de unha preposición");
			put("PrepR", "Complemento preposicional de unha estructura coordinada");
			put("DobjPrepR", "Complemento directo con preposición \"a\" ");
		}
	};
	
	
	
	/**
	 * Portuguese labels; same keys and the same six empty labels as the Spanish map.
	 */
	private final HashMap<String, String> dependencies_pt = new HashMap<String, String>() {
		{		
			put("AdjnL", "Modificador");
			put("AdjnR", "Modificador");
			put("AtrR", "Atributo verbal");
			put("SpecL", "Especificador nominal (ou determinante)");
			put("SpecR", "Especificador nominal (ou determinante)");
			put("VSpecL", "Especificador");
			put("VSpecR", "Especificador");
			put("VSpecLocL", "Especificador con preposición");
			put("VSpecLocR", "Especificador con preposición");
			put("ClitL","Relação clitic");
			put("ClitR", "Relação clitic");
			put("VperL", "");
			put("VperR", "");
			put("CprepL", "Complemento nominal");
			put("CprepR", "Complemento nominal");
			put("SubjL", "Sujeito");
			put("SubjR", "Sujeito");
			put("DobjL", "Objeto direto");
			put("DobjR", "Objeto direto");
			put("IobjR", "Objeto indireto");
			put("CregR", "Complemento de regime");
			put("CregL", "Complemento de regime");
			put("CircR", "Complemento circunstancial");
			put("CircL", "Complemento circunstancial");
			put("Circ2R", "Complemento circunstancial");
			put("Circ2L", "Complemento circunstancial");
			put("Saxon", "Genitivo Saxão");
			put("BipolarL", "");
			put("BipolarR", "");
			put("CprepAntL", "");
			put("PcleL", "Partícula verbal");
			put("PcleR", "Partícula verbal");
			put("AgL", "");
			put("CoordL", "Coordenação");
			put("CoordR", "Coordenação");
			put("PunctL", "Puntuação");
			put("PunctR", "Puntuação");
			put("TermR", "Terminal de uma preposição");
			put("PrepR", "Complemento proposicional de uma estrutura coordinada");
			put("DobjPrepR", "Complemento directo com preposição \"a\" ");
		}
	};

	/**
	 * Returns the English label by a plain map lookup, for example "SubjL" gives "Subject",
	 * "VperL" gives "", and "subjl" or null gives null.
	 */
	public String deppattern_code_to_readable_en(String code){
		return dependencies_en.get(code);
	}
	
	/**
	 * Spanish lookup with the same null and empty-string rules as the English one.
	 */
	public String deppattern_code_to_readable_es(String code){
		return dependencies_es.get(code);
	}
	
	/**
	 * Galician lookup with the same null and empty-string rules as the English one.
	 */
	public String deppattern_code_to_readable_gl(String code){
		return dependencies_gl.get(code);
	}
	
	/**
	 * Portuguese lookup with the same null and empty-string rules as the English one.
	 */
	public String deppattern_code_to_readable_pt(String code){
		return dependencies_pt.get(code);
	}

}
