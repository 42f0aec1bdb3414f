// Programme guide page script: the "latte" functions the EPG screen calls, and cell taps sent to
// the screen through the "js" bridge (js.onShortClickEvent(cell id)).
var latte = (function () {
    var shadeTimer = null;

    function cells(ids) {
        var list = [];
        if (!ids || ids === 'null') {
            return list;
        }
        ids.split('$').forEach(function (id) {
            var cell = document.getElementById(id);
            if (cell) {
                list.push(cell);
            }
        });
        return list;
    }

    return {
        // Shows as many title lines as fit in each cell.
        adjustTitles: function (lineHeight) {
            Array.prototype.forEach.call(document.querySelectorAll('.contentBox'), function (box) {
                var title = box.querySelector('.eTitle');
                if (title) {
                    var lines = Math.max(1, Math.floor(box.clientHeight / lineHeight));
                    title.style.webkitLineClamp = String(lines);
                }
            });
        },
        // Loads the programme images the page was given as data-original.
        reflectLazyLoad: function () {
            Array.prototype.forEach.call(document.querySelectorAll('img.lazy'), function (img) {
                img.src = img.getAttribute('data-original');
            });
        },
        // entries: "$"-joined "cellId,..." records of programmes with extra content.
        reflectShade: function (entries) {
            entries.split('$').forEach(function (entry) {
                cells(entry.split(',')[0]).forEach(function (cell) {
                    cell.classList.add('shadeEB');
                });
            });
        },
        executeShade: function () {
            if (shadeTimer === null) {
                shadeTimer = setInterval(function () {
                    document.body.classList.toggle('shadeOn');
                }, 2000);
            }
        },
        stopShadeTimer: function () {
            if (shadeTimer !== null) {
                clearInterval(shadeTimer);
                shadeTimer = null;
            }
        },
        reflectCampaignList: function (ids, title, color) {
            cells(ids).forEach(function (cell) {
                var campaign = cell.querySelector('.campaign');
                if (campaign) {
                    campaign.textContent = title;
                    campaign.style.color = color;
                }
            });
        },
        reflectReminders: function (added, removed) {
            cells(removed).forEach(function (cell) {
                cell.classList.remove('reminderEB');
            });
            cells(added).forEach(function (cell) {
                cell.classList.add('reminderEB');
            });
        }
    };
})();

document.addEventListener('click', function (event) {
    var node = event.target;
    while (node && !(node.classList && node.classList.contains('eventBox'))) {
        node = node.parentNode;
    }
    if (node && node.id) {
        js.onShortClickEvent(node.id);
    }
});

document.addEventListener('DOMContentLoaded', function () {
    latte.executeShade();
});
