package welsara;

// Link of the CollectionsKt facade chain between CollectionsUtilKt (mutable-collection helpers) and CollectionSizes.
class CollectionsUtilBase extends CollectionSizes {}
