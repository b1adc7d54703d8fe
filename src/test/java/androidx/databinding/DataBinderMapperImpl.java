package androidx.databinding;

import android.view.View;

/**
 * Test-only stand-in for the merged mapper that DataBindingUtil loads. The real one adds the
 * browser's mapper, which names the ad SDK's mapper and so cannot be built yet; this one finds a
 * browser layout's BindingImpl from the root tag "layout/name_0", so that the custom views that
 * bind their own layouts (TopBar, ItemInputBox, ...) can be inflated in tests. Delete it once
 * src/main holds androidx.databinding.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new DataBinderMapper() {
            @Override
            public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
                String tag = (String) view.getTag();
                StringBuilder name = new StringBuilder("com.mitefen.adbrowser.databinding.");
                for (String part : tag.substring(7, tag.length() - 2).split("_")) {
                    name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
                }
                try {
                    return (ViewDataBinding) Class.forName(name + "BindingImpl")
                            .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
                return null;
            }

            @Override
            public int getLayoutId(String tag) {
                return 0;
            }

            @Override
            public String convertBrIdToString(int id) {
                return null;
            }
        });
    }
}
