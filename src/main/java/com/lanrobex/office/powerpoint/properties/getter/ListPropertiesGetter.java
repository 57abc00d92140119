/*
 * Resolves paragraph and span properties for a list indent level, reading the container stored for
 * that level and falling back to the bound getter for any id it lacks. Levels 0 to 8 map to
 * container ids 805 to 813 and every other level to 804. Span properties come from the container
 * nested under id 220 inside the level's paragraph properties. paraCache and spanCache hold the
 * containers of the level last loaded.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.ListProperties;
import com.lanrobex.office.powerpoint.properties.ParagraphProperties;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.SpanProperties;

import javax.annotation.CheckForNull;

public class ListPropertiesGetter {
	private ListProperties props;
	private ListPropertiesGetter binding;
	/**
	 * Sentinel meaning no level is loaded; passed as a level it would also select the 804
	 * container.
	 */
	private static final int SpecialLevel = Integer.MAX_VALUE;
	private int currentLevel = SpecialLevel;
	private ParagraphProperties paraCache;
	private SpanProperties spanCache;

	public ListPropertiesGetter(ListProperties props) {
		super();
		this.props = props;
		this.binding = ListProperties.DEFAULT_GETTER;
	}

	public void bind(ListPropertiesGetter binding) {
		this.binding = binding;
	}

	public void unbind() {
		this.binding = ListProperties.DEFAULT_GETTER;
	}

	private void buildLevelCachIfNeed(int level) {
		// Reuses paraCache and spanCache only when currentLevel matches a real level; otherwise
		// both are reloaded below.
		if (this.currentLevel != SpecialLevel && this.currentLevel == level) {
			return;
		}

		ContainerProperty<ParagraphProperties> r = this.getParagraphProperties(level);
		// Both caches are cleared so a level without a container never serves the previous level's
		// values.
		if (r == null) {
			this.paraCache = null;
			this.spanCache = null;
		} else {
			this.paraCache = r.getProperties();
			ContainerProperty<SpanProperties> spanProp = (ContainerProperty<SpanProperties>) this.paraCache
					.getProperty(220);
			if (spanProp == null) {
				this.spanCache = null;
			} else {
				this.spanCache = spanProp.getProperties();
			}
		}
	}

	public Property getParagraphProperty(int level, int id) {
		buildLevelCachIfNeed(level);

		Property r = null;
		if (this.paraCache != null) {
			r = this.paraCache.getProperty(id);
		}

		if (r == null) {
			// The bound getter repeats this lookup on its own containers for the same level, so a
			// missing id walks the whole chain and yields null only when no getter has it.
			ListPropertiesGetter binding = this.binding;
			if (binding != null) {
				r = binding.getParagraphProperty(level, id);
			}
		}

		return r;
	}

	public Property getSpanProperty(int level, int id) {
		buildLevelCachIfNeed(level);

		Property r = null;
		if (this.spanCache != null) {
			r = this.spanCache.getProperty(id);
		}

		if (r == null) {
			ListPropertiesGetter binding = this.binding;
			if (binding != null) {
				r = binding.getSpanProperty(level, id);
			}
		}

		return r;
	}

	@SuppressWarnings("unchecked")
	@CheckForNull
	private ContainerProperty<ParagraphProperties> getParagraphProperties(int level) {
		ContainerProperty<ParagraphProperties> paragraphProperties = null;

		// Example: level 3 reads id 808, while level 12 or -1 falls to the default case and reads
		// 804.
		switch (level) {
		case 0:
			paragraphProperties = (ContainerProperty<ParagraphProperties>) props
					.getProperty(805);
			break;
		case 1:
			paragraphProperties = (ContainerProperty<ParagraphProperties>) props
					.getProperty(806);
			break;
		case 2:
			paragraphProperties = (ContainerProperty<ParagraphProperties>) props
					.getProperty(807);
			break;
		case 3:
			paragraphProperties = (ContainerProperty<ParagraphProperties>) props
					.getProperty(808);
			break;
		case 4:
			paragraphProperties = (ContainerProperty<ParagraphProperties>) props
					.getProperty(809);
			break;
		case 5:
			paragraphProperties = (ContainerProperty<ParagraphProperties>) props
					.getProperty(810);
			break;
		case 6:
			paragraphProperties = (ContainerProperty<ParagraphProperties>) props
					.getProperty(811);
			break;
		case 7:
			paragraphProperties = (ContainerProperty<ParagraphProperties>) props
					.getProperty(812);
			break;
		case 8:
			paragraphProperties = (ContainerProperty<ParagraphProperties>) props
					.getProperty(813);
			break;
		default:
			paragraphProperties = (ContainerProperty<ParagraphProperties>) props
					.getProperty(804);
		}

		return paragraphProperties;
	}
}
