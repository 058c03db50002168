/*
 * Hands out names for resources inside a PDF resource dictionary whose entries are per-category
 * sub-dictionaries mapping names to resources. allocateName files images under the XObject
 * category with the prefix Im. findOrCreateName first returns any name already mapped to the
 * resource's dictionary. Only otherwise does it generate an unused name and register the resource
 * under it, creating the category dictionary if needed.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**用于处理资源命名，确保每个资源在PDF中都有一个唯一的名称。*/
public final class NameAllocator implements ResourceHolder{
    /**关联的PDF字典对象*/
    private final PdfDictionary dictionary;
    private final DocumentHelper documentHelper;

    /**<资源名称, 软引用缓存>*/
    private final Map<PdfName, SoftReference<ImageRef>> softCache = new HashMap<>();

    /**
     * Starts from a new empty dictionary with no document helper.
     */
    public NameAllocator() {
        dictionary = new PdfDictionary();
        documentHelper = null;
    }

    public NameAllocator(PdfDictionary pdfDictionary, DocumentHelper documentHelper) {
        if (pdfDictionary == null) {
            throw new IllegalArgumentException("resourceDictionary is null");
        }
        this.dictionary = pdfDictionary;
        this.documentHelper = documentHelper;
    }

    public PdfName allocateName(PdfImage image) {
        return findOrCreateName(PdfName.XOBJECT, "Im", image);//分配一个图像名称
    }

    private PdfName findOrCreateName(PdfName resourceCategory, String namePrefix, ResourceHolder resourceHolder) {
        PdfName pdfName;
        PdfDictionary pdfDictionary;

        pdfDictionary = (PdfDictionary) this.dictionary.getDictionaryObject(resourceCategory);
        // Asking again for the same resource returns the name it got the first time.
        if ((pdfDictionary != null) && pdfDictionary.containsValue(resourceHolder.getDictionary())) {//如果已经有分配名称的话，直接返回该名称
            pdfName = pdfDictionary.getKeyForValue(resourceHolder.getDictionary());
            return pdfName;
        }
        else if ((pdfDictionary != null) && PdfName.INDIRECT_RESOURCES.equals(resourceCategory))
        {

            // In the indirect-resources category, values may be CosObject wrappers, so the wrapped
            // object is compared by identity.
            for (Map.Entry<PdfName, CosBase> entry : pdfDictionary.entrySet())
            {
                CosBase cosBase = entry.getValue();
                if (cosBase instanceof CosObject && resourceHolder.getDictionary() == ((CosObject)cosBase).getObject())
                {
                    return entry.getKey();
                }
            }
        }
        pdfName = this.generateName(resourceCategory, namePrefix);
        this.registerName(resourceCategory, pdfName, resourceHolder);
        return pdfName;
    }

    private PdfName generateName(PdfName resourceType, String str) {
        PdfDictionary pdfDictionary = (PdfDictionary) this.dictionary.getDictionaryObject(resourceType);
        if (pdfDictionary == null) {
            // When the category does not exist yet, the first name is the prefix plus 1, such as
            // Im1.
            return PdfName.getPdfName(str + 1);
        }
        // Counting starts at the key count plus one and rises until a name is unused: with Im1 and
        // Im3 present, it tries Im3, then returns Im4.
        int size = pdfDictionary.keySet().size() + 1;
        while (true) {
            String sb2 = str + size;
            if (!pdfDictionary.containsKey(sb2)) {
                return PdfName.getPdfName(sb2);
            }
            size++;
        }
    }

    private void registerName(PdfName pdfName, PdfName pdfName2, ResourceHolder resourceHolder) {
        PdfDictionary pdfDictionary = (PdfDictionary) this.dictionary.getDictionaryObject(pdfName);
        if (pdfDictionary == null) {
            // Created lazily and stored in the parent before the resource is added.
            pdfDictionary = new PdfDictionary();
            this.dictionary.setItem(pdfName, pdfDictionary);
        }
        pdfDictionary.setResource(pdfName2, resourceHolder);
    }

    @Override
    public PdfDictionary getDictionary() {
        return this.dictionary;
    }
}
